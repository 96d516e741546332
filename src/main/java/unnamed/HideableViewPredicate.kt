package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Predicate

/**
 * Only a visible control view is faded out.
 */
object HideableViewPredicate : Predicate<View> {
    override fun test(view: View): Boolean = view.visibility == View.VISIBLE
}
