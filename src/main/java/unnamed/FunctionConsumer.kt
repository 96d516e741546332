package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Each accepted value is passed unchanged to the wrapped function.
 */
class FunctionConsumer constructor(val function: Function1<Any?, Unit>) :
    Consumer<Any> {
    override fun accept(p0: Any) {
        function.invoke(p0)
    }
}
