/*
 * Wraps a Kotlin function as an RxJava Action; run() calls it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action

class InvokeAction(private val f: () -> Unit) : Action {
    override fun run() = f()
}
