/*
 * Abstract base for an in-app message view, built on a CoordinatorLayout. On construction it takes
 * the router and event tracker from the application component. setAppMessageData stores the
 * message, then runs the subclass's buildUpView on the main thread. The log methods send
 * "app_message" events keyed by the message's ID and type.
 */
package jp.co.weltalin.gyao.android.app.message

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AppMessageView : CoordinatorLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
  constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
      super(context, attributes, defStyleAttr)

  val router: Router
  val eventTracker: EventTracker
  /**
   * Set only through setAppMessageData; while it is null, both log methods send nothing.
   */
  var messageData: AppMessage? = null
    private set
  var listener: AppMessageActionListener? = null

  init {
    val component = GyaoApplication.appComponent(getContext())
    router = component.router()
    eventTracker = component.eventTracker()
  }

  fun sendAppMessageEventLog(act: AppMessageLogAction) {
    messageData?.let {
      val mapparams = mapOf(
              "titleid" to it.id,
              "type" to it.type.ultLogValue,
              "act" to act.getUltLogValue()
      )
      eventTracker.event("app_message",mapparams)
    }
  }

  /**
   * Always logs the CLOSE action and adds cls_type for how the message was closed.
   */
  fun sendAppMessageCloseEventLog(closeAct: AppMessageCloseAction) {
    messageData?.let {
      val mapparams = mapOf(
              "titleid" to it.id,
              "type" to it.type.ultLogValue,
              "act" to AppMessageLogAction.CLOSE.getUltLogValue(),
              "cls_type" to closeAct.getUltLogValue()
      )
      eventTracker.event("app_message",mapparams)
    }
  }

  fun setAppMessageData(data : AppMessage) {
    messageData = data
    // Dispatching to Main lets buildUpView touch views whatever thread calls this.
    GlobalScope.launch(Dispatchers.Main) {
      buildUpView()
    }
  }

  abstract fun buildUpView()

  companion object
}
