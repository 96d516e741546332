package unnamed

/**
 * Marks a CastablePlayerController.ViewerState built by SubscribedListMapper.
 */
object ViewerStateMarker
