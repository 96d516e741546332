package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalPlayerErrorView
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Reload on the store player's error view: the error view goes and the story that failed plays
 * again from where the error left it.
 */
class PlayerErrorReloadListener(
    private val view: RentalPlayerErrorView,
    private val fragment: RentalPlayerFragment,
    private val error: Player.PlayerException
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        fragment.viewModel.replay(error.info)
    }
}
