/*
 * A click listener shared by two screens, chosen by kind. Kind 0 passes a voice suggestion's
 * current text to the screen's listener, and any other kind opens an external ad's click-through
 * via the player fragment's view model.
 */
package unnamed

import android.view.View
import jp.co.weltalin.android.voice.ui.VoiceScreenView
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd

class ClickDispatcher5(private val owner: Any, private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val screen = owner as VoiceScreenView
                val holder = item as VoiceScreenView.SuggestionViewHolder
                screen.listener.onSuggestionClick(holder.textView.text.toString())
            }
            else -> {
                val fragment = owner as GyaoPlayerFragment
                val ad = item as PlayerExternalAd
                // The item must be the PlayerExternalAd.Ad subtype, or the click throws
                // ClassCastException.
                fragment.viewModel.openAd((ad as PlayerExternalAd.Ad).clickThrough)
            }
        }
    }
}
