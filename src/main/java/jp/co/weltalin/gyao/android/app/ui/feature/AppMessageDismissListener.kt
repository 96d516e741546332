/*
 * On dismiss, detaches the message view from its group and clears the fragment's reference, so
 * later pause or close handling skips that view.
 */
package jp.co.weltalin.gyao.android.app.ui.feature

import android.view.ViewGroup

import jp.co.weltalin.gyao.android.app.message.AppMessageActionListener
import jp.co.weltalin.gyao.android.app.message.AppMessageView

internal class AppMessageDismissListener(
    private val group: ViewGroup,
    private val view: AppMessageView,
    private val fragment: FeatureWebViewPageFragment
) : AppMessageActionListener {
    override fun onDismiss() {
        group.removeView(view)
        fragment.appMessageView = null
    }
}
