package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import jp.co.weltalin.gyao.android.app.R

/**
 * A grey line below each row of a vertical list.
 */
class ItemDivider(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, R.drawable.divider_grey)?.let(::setDrawable)
    }
}
