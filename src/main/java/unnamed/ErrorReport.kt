package unnamed

import android.content.Context
import com.smrtbeat.SmartBeat

/**
 * An error report of a handled exception: sent to the crash reporter with its extras as
 * breadcrumbs.
 */
class ErrorReport private constructor(private val context: Context, private val throwable: Throwable) {

    fun send(extras: Map<*, *>?) {
        extras?.forEach { (key, value) -> SmartBeat.leaveBreadcrumbs("$key=$value") }
        SmartBeat.logHandledException(context, throwable)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, throwable: Throwable): ErrorReport = ErrorReport(context, throwable)
    }
}
