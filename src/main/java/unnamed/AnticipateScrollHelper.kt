/*
 * Serves three roles, each through its own shared companion instance: a pull-to-refresh scroll
 * check, an anticipate easing curve and a two-element list test. The companion also joins a string
 * around a type marker.
 */
package unnamed

import android.view.View

import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.rxjava3.functions.Predicate

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

class AnticipateScrollHelper : Interpolator,
    SwipeRefreshLayout.OnChildScrollUpCallback,
    Predicate<Any> {

    // 先頭の項目が完全に表示されていないときだけ上へスクロールできるとみなす
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // A child that is not a RecyclerView, or an empty list, yields NO_POSITION, so the check
        // reports that the child can scroll up and refresh does not start.
        val recyclerItemVisiblePosition = when (child) {
            is RecyclerView -> (child.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
        return recyclerItemVisiblePosition != 0
    }

    override fun getInterpolation(input: Float): Float {
        // Evaluates the named anticipate curve at the input and narrows the Double result to
        // Float.
        return Easing.getInterpolator("anticipate").get(input.toDouble()).toFloat()
    }

    override fun test(t: Any): Boolean {
        // Input that is not a List throws ClassCastException.
        return (t as List<*>).size == 2
    }

    companion object {
        @JvmField
        val anticipateInterpolator = AnticipateScrollHelper()
        @JvmField
        val childScrollUpCallback = AnticipateScrollHelper()
        @JvmField
        val pairSizePredicate = AnticipateScrollHelper()

        @JvmStatic
        inline fun appendAll(prefix: String, marker: SimpleTypeMarker, suffix: String): StringBuilder {
            return StringBuilder().apply {
                append(prefix)
                append(marker)
                append(suffix)
            }
        }
    }
}
