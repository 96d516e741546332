/*
 * Routes four unrelated callback interfaces through one object. Each method casts the shared
 * target to a different type, so the interface a caller invokes decides which type target must be,
 * and any other type fails with ClassCastException. Every method delegates to or writes through
 * that target and keeps no state of its own.
 */
package unnamed

import android.database.Cursor
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.network.ApolloClientFacade

class MultiInterfaceCallback(
    @JvmField val target: Any
) : Continuation<Any?, Any?>, BiPredicate<Int, Throwable>, OnAttributionChangedListener, OnAnimationEndListener {
    /**
     * This is not an override of Continuation. It walks the cursor from its current position,
     * reads a count from column 0 and a log source from column 1, and records each row as dropped
     * for reaching max retries. An empty cursor records nothing, and the method returns null.
     */
    fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val droppedCount = cursor.getLong(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(droppedCount, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }

    override fun onAnimationEnd() {
        val screen = target as VoiceScreen
        // The screen listener is notified before the fade starts.
        screen.screenEventListener.onProcessingAnimationEnd()
        screen.endWithFadeTransition()
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val adjust = target as GyaoAdjust
        // Each attribution field goes through its own editor and asynchronous apply, and a null
        // field stored with putString removes that key.
        adjust.pref.edit().putString("adjust_trackerToken", attribution.trackerToken).apply()
        adjust.pref.edit().putString("adjust_trackerName", attribution.trackerName).apply()
        adjust.pref.edit().putString("adjust_network", attribution.network).apply()
        adjust.pref.edit().putString("adjust_campaign", attribution.campaign).apply()
        adjust.pref.edit().putString("adjust_adGroup", attribution.adgroup).apply()
        adjust.pref.edit().putString("adjust_creative", attribution.creative).apply()
        adjust.pref.edit().putString("adjust_clickLabel", attribution.clickLabel).apply()
        adjust.pref.edit().putString("adjust_adId", attribution.adid).apply()
    }

    /**
     * Returns handleAuthError's verdict for this attempt count and error; under RxJava's
     * retry(BiPredicate), true resubscribes.
     */
    override fun test(times: Int, throwable: Throwable): Boolean {
        val facade = target as ApolloClientFacade
        return facade.handleAuthError(times, throwable)
    }

    override fun then(task: Task<Any?>): Any? {
        // The result comes from the captured task, not from the one passed in.
        return (target as Task<*>).result as FirebaseRemoteConfigInfo?
    }
}
