/*
 * Handles a rental player error by logging it through the fragment's view model, releasing the
 * player, and adding a RentalPlayerErrorView to the player container, bound to the error and given
 * a reload listener.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalPlayerErrorView
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.foundation.player.Player

class PlayerErrorHandler(val fragment: RentalPlayerFragment) :
  (Player.PlayerException, FullStoryId, ContentType) -> Unit {
  override fun invoke(
    error: Player.PlayerException,
    fullId: FullStoryId,
    contentType: ContentType
  ) {
    fragment.viewModel.sendPlayerExceptionLog(contentType, error, fullId)
    fragment.releasePlayer()
    RentalPlayerErrorView(fragment.requireContext()).also { view ->
      view.bind(error)
      view.setOnReloadButtonClickListener(
        PlayerErrorReloadListener(
          view,
          fragment,
          error
        )
      )
      // Throws NullPointerException if the fragment's binding is null at this point.
      fragment.binding!!.playerContainer.addView(view)
    }
  }
}
