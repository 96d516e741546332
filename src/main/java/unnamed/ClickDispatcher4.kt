/*
 * Routes a view click to one of three actions chosen by kind, with target cast to the type that
 * action needs.
 */
package unnamed

import android.view.View

import jp.co.weltalin.android.voice.ui.VoiceScreenView
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.promotion.UpdatePromotionDialogFragment

class ClickDispatcher4(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 goes to the voice keyboard, kind 1 to the promotion accept flow, and any other
        // kind invokes target as a function.
        when (kind) {
            0 -> {
                (target as VoiceScreenView).listener.onKeyboardClick()
            }

            1 -> {
                val dialog = target as UpdatePromotionDialogFragment
                dialog.trackUpdateEvent("yes")
                // The dialog is marked shown before routing, the store flag picks the review URL,
                // and the dialog closes last.
                dialog.markShowed()
                // ストアのレビューページを開く
                dialog.router.route(
                    dialog.getString(
                        if (GyaoApplication.isAmazon) R.string.info_app_review_amazon_url
                        else R.string.info_app_review_url
                    )
                )
                dialog.dismiss()
            }

            else -> (target as Function0<*>).invoke()
        }
    }
}
