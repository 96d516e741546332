/*
 * Runs YJLoginManager's cookie issuing on a background thread and reports it through result as
 * one-shot events: first loading, then success or the caught IssueCookieException.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executors
import jp.co.weltalin.yconnect.YCEvent
import jp.co.weltalin.yconnect.YCResult
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.postSingleError
import jp.co.weltalin.yconnect.postSingleLoading
import jp.co.weltalin.yconnect.postSingleSuccess

/**
 * Issues the web login cookies off the main thread and posts loading, then success or failure.
 */
internal class IssueCookieViewModel(app: Application) : AndroidViewModel(app) {

    private val mutableResult: MutableLiveData<YCEvent<YCResult<Unit>>> = MutableLiveData()

    internal val result: LiveData<YCEvent<YCResult<Unit>>> = mutableResult

    /**
     * There is one worker thread, so repeated issue calls run one after another in call order and
     * never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun issue() {
        executor.execute {
            mutableResult.postSingleLoading()
            try {
                YJLoginManager.getInstance().issueCookie(getApplication())
                mutableResult.postSingleSuccess(Unit)
            } catch (e: IssueCookieException) {
                mutableResult.postSingleError(e)
            }
        }
    }

    /**
     * shutdown refuses new tasks but lets a queued or running issue finish.
     */
    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }
}
