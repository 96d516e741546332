package jp.co.weltalin.gyao.android.app.ui.rental.top.module.info

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import jp.co.weltalin.gyao.android.app.R

/**
 * The grey line between the notices of the store top's information module.
 */
object InfoItemDecoration {
    fun create(context: Context): DividerItemDecoration =
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.divider_grey)?.let(::setDrawable)
        }
}
