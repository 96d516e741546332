/*
 * Builds RecyclerView list dividers from a drawable resource. By default they are vertical and use
 * divider_grey.
 */
package jp.co.weltalin.gyao.android.app.ui.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import jp.co.weltalin.gyao.android.app.R

fun createDividerItemDecoration(
    context: Context,
    orientation: Int = DividerItemDecoration.VERTICAL,
    drawableResId: Int = R.drawable.divider_grey
): DividerItemDecoration {
    // apply returns the decoration after its default drawable has been replaced.
    return DividerItemDecoration(context, orientation).apply {
        // The !! throws if the resource resolves to no drawable.
        setDrawable(ContextCompat.getDrawable(context, drawableResId)!!)
    }
}

/**
 * The same divider, for callers that hold a Context.
 */
fun Context.createDividerItemDecoration(): DividerItemDecoration = createDividerItemDecoration(this)
