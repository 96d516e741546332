/*
 * Gates the fragment's voice screen behind the RECORD_AUDIO permission.
 * showVoiceScreenWithPermissionCheck opens the screen at once if the permission is held, shows the
 * rationale when the platform says one is due, or else requests it with code 1. The fragment must
 * pass its permission result to onRequestPermissionsResult, which opens the screen on grant and
 * otherwise picks a denial callback.
 */
@file:JvmName("RootSearchFragmentPermissionsDispatcher")

package jp.co.weltalin.gyao.android.app.ui.search.root

import permissions.dispatcher.PermissionUtils
import unnamed.ShowVoiceScreenPermissionRequest

// Request code passed to requestPermissions() for the voice screen
private const val REQUEST_SHOWVOICESCREEN: Int = 1

private val PERMISSION_SHOWVOICESCREEN: Array<String> = arrayOf("android.permission.RECORD_AUDIO")

fun RootSearchFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWVOICESCREEN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showVoiceScreen()
            } else {
                // After a denial, a rationale that is no longer due means the user chose never to
                // be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWVOICESCREEN)) {
                    onRecordAudioNeverAskAgain()
                } else {
                    onRecordAudioDenied()
                }
            }
        }
    }
}

fun RootSearchFragment.showVoiceScreenWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_SHOWVOICESCREEN)) {
        showVoiceScreen()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWVOICESCREEN)) {
            showRationaleForVoiceRecognition(ShowVoiceScreenPermissionRequest(this))
        } else {
            this.requestPermissions(PERMISSION_SHOWVOICESCREEN, REQUEST_SHOWVOICESCREEN)
        }
    }
}
