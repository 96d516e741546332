package jp.co.weltalin.yconnect

import androidx.lifecycle.Observer

/**
 * LiveDataの変更通知を受け取るObserver実装
 * @param onEventUnhandledContent Content is obtained from an Event that has only been used once
 */
class YCEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<YCEvent<out T>> {
    override fun onChanged(event: YCEvent<out T>?) {
        // Null events and already handled events are skipped; null content also skips the
        // callback.
        event?.contentIfNotHandled?.let {
            onEventUnhandledContent(it)
        }
    }
}
