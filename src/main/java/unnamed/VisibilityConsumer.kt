/*
 * Maps each emitted Boolean to a view's visibility: true shows the view, and false applies
 * visibilityWhenFalse.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class VisibilityConsumer<T : Any>(val view: View, val visibilityWhenFalse: Int) : Consumer<T> {
    override fun accept(it: T) {
        // Despite the generic T, any non-Boolean item throws a ClassCastException.
        if (it as Boolean) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = visibilityWhenFalse
        }
    }
}
