/*
 * Wraps a value so that contentIfNotHandled yields it only once, while peekContent always returns
 * it.
 */
package jp.co.weltalin.yconnect

/**
 * LiveDataとして利用して同じイベントが再度通知されて反応しないようにするためのラッパー
 */
open class YCEvent<T>(private val content: T) {

    /**
     *  是否已经消费
     */
    var hasBeenHandled = false
        private set

    /**
     * 返回内容，如果没有使用则使用，然后阻止使用
     */
    val contentIfNotHandled: T?
        get() {
            if (hasBeenHandled) {
                // イベントの再受け取りは無効
                return null
            } else {
                // The flag is set before returning, so a second read, for example after LiveData
                // redelivers, gets null.
                hasBeenHandled = true
                return content
            }
        }

    /**
     * 即使使用了，返回内容
     */
    fun peekContent(): T = content

}
