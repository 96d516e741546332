package unnamed

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import permissions.dispatcher.PermissionRequest

/**
 * The microphone request a search screen's voice button makes after its rationale: proceeding asks
 * the system for RECORD_AUDIO under the screen's request code (1 on the search top, 0 on the
 * keyword search). The fragment is held weakly, so a screen already gone is not asked.
 */
class ShowVoiceScreenPermissionRequest(target: Fragment) : PermissionRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        val requestCode = if (target is RootSearchFragment) 1 else 0
        target.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), requestCode)
    }

    override fun cancel() {
        (weakTarget.get() as? RootSearchFragment)?.onRecordAudioDenied()
    }
}
