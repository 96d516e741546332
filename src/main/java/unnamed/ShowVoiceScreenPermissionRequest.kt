package unnamed

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import permissions.dispatcher.PermissionRequest

/**
 * The pending RECORD_AUDIO request behind the voice-search rationale of the keyword search (request
 * code 0) and the search top (request code 1). Proceeding asks the system again; cancelling counts
 * as a denial. A fragment that is gone by then is left alone.
 */
class ShowVoiceScreenPermissionRequest(target: Fragment) : PermissionRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        when (val target = weakTarget.get()) {
            is KeywordSearchFragment -> target.requestPermissions(PERMISSION_SHOWVOICESCREEN, 0)
            is RootSearchFragment -> target.requestPermissions(PERMISSION_SHOWVOICESCREEN, 1)
        }
    }

    override fun cancel() {
        when (val target = weakTarget.get()) {
            is KeywordSearchFragment -> target.onRecordAudioDenied()
            is RootSearchFragment -> target.onRecordAudioDenied()
        }
    }

    companion object {
        private val PERMISSION_SHOWVOICESCREEN = arrayOf("android.permission.RECORD_AUDIO")
    }
}
