/*
 * Hooks the library into an app: both setup overloads end in the vararg one, which builds an
 * AreaChangedResponder over the shared currentAreaEvent and registers it for activity lifecycle
 * callbacks. Areas published to currentAreaEvent then reach the handlers for each FragmentActivity
 * created after setup.
 */
package jp.co.weltalin.android.yrequiredcondition

import android.app.Application
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaChangeHandler
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaChangedResponder
import jp.co.weltalin.android.yrequiredcondition.areachecker.CurrentAreaEvent
import jp.co.weltalin.android.yrequiredcondition.areachecker.DefaultAreaChangeHandler
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

object YRequiredCondition {
    val currentAreaEvent: CurrentAreaEvent = CurrentAreaEvent()

    @JvmOverloads
    fun setup(application: Application, areaCheckConfig: AvailableAreaCheckConfiguration = AvailableAreaCheckConfiguration(application), areaChangeHandler: AreaChangeHandler = DefaultAreaChangeHandler(areaCheckConfig)) {
        setup(application, areaChangeHandler)
    }

    /**
     * Each call builds a new responder, so its unregister step only stops that same responder from
     * being registered twice.
     */
    fun setup(application: Application, vararg areaChangeHandlers: AreaChangeHandler = arrayOf(DefaultAreaChangeHandler(AvailableAreaCheckConfiguration(application)))) {
        AreaChangedResponder(currentAreaEvent, areaChangeHandlers).registerActivityLifecycleCallback(application)
    }

}
