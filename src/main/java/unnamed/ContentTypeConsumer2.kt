/*
 * Passes each emitted content type to the player view facade first and then to the listener,
 * together with the video fixed at construction.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade

class ContentTypeConsumer2(
  val viewFacade: PlayerViewFacade,
  val listener: (ContentType, PlayerVideo) -> Unit,
  val video: PlayerVideo
) : Consumer<ContentType> {
  override fun accept(t: ContentType) {
    // The facade is updated first, so it already holds the new type when the listener runs.
    viewFacade.currentContentType = t
    listener(t, video)
  }
}
