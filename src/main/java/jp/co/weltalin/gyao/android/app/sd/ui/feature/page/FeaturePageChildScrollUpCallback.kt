package jp.co.weltalin.gyao.android.app.sd.ui.feature.page

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal object FeaturePageChildScrollUpCallback : SwipeRefreshLayout.OnChildScrollUpCallback {
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // Grid managers extend LinearLayoutManager. Any other child yields NO_POSITION (-1),
        // which blocks pull-to-refresh; an empty list allows it.
        val manager = (child as? RecyclerView)?.layoutManager as? LinearLayoutManager
        val firstCompletelyVisibleItemPosition = manager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        return manager?.itemCount != 0 && firstCompletelyVisibleItemPosition != 0
    }
}
