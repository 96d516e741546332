package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.android.forceupdate.vo.Result
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo
import timber.log.Timber

/**
 * Logs a failed update-rule fetch. The update dialog itself is opened by the SDK's activity
 * callbacks.
 */
class UpdateInfoObserver : Observer<Result<UpdateInfo>> {
    override fun onChanged(result: Result<UpdateInfo>?) {
        result?.cause?.let { Timber.e(it) }
    }
}
