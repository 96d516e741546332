/*
 * Runs showVoiceScreen only once RECORD_AUDIO is granted. The check function calls it directly
 * when the permission is held, shows a rationale when the system asks for one, or else requests
 * the permission. The result handler then sends the outcome to the fragment's grant, denial or
 * never-ask callbacks.
 */
@file:JvmName("KeywordSearchFragmentPermissionsDispatcher")

package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import permissions.dispatcher.PermissionUtils

import unnamed.ShowVoiceScreenPermissionRequest

private val PERMISSION_SHOWVOICESCREEN = arrayOf("android.permission.RECORD_AUDIO")

private const val REQUEST_SHOWVOICESCREEN = 0

fun KeywordSearchFragment.showVoiceScreenWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SHOWVOICESCREEN)) {
        showVoiceScreen()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWVOICESCREEN)) {
        showRationaleForVoiceRecognition(ShowVoiceScreenPermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_SHOWVOICESCREEN, REQUEST_SHOWVOICESCREEN)
    }
}

fun KeywordSearchFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHOWVOICESCREEN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showVoiceScreen()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWVOICESCREEN)) {
                onRecordAudioNeverAskAgain()
            } else {
                onRecordAudioDenied()
            }
        }
    }
}
