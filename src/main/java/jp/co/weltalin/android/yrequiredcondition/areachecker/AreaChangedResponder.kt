/*
 * Connects the area LiveData to activities. When an activity is created and is a FragmentActivity,
 * an AreaChangeObserver built from the handlers and that activity is attached to currentArea, with
 * the activity as lifecycle owner. LiveData then removes each observation when its activity is
 * destroyed.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.AreaChangeObserver

class AreaChangedResponder(currentAreaEvent: CurrentAreaEvent, areaChangeHandlers: Array<out AreaChangeHandler>) {
    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Plain Activity instances are skipped because AreaChangeHandler takes a
            // FragmentActivity.
            if (activity is FragmentActivity) {
                currentAreaEvent.currentArea.observe(activity, AreaChangeObserver(areaChangeHandlers, activity))
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
    /**
     * Only activities created after this call get an observer, because observation starts in
     * onActivityCreated; activities that already exist are never observed.
     */
    fun registerActivityLifecycleCallback(application: Application) {
        // Unregister first so the callback is never registered twice
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }
}
