/*
 * Handles a ranking item click. For a logged-in user it flips the watch button and notifies the
 * listener. Otherwise it passes the adapter's item at the stored position to the login callback. A
 * null listener means no callback.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.ranking.Program
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingAdapter

class RankingItemClickListener(private val adapter: RankingAdapter,
                               private val program: Program,
                               private val holder: RecyclerView.ViewHolder,
                               private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.authManager.isLogin()) {
            // The button is set opposite to the current isWatch value. isWatch itself is left
            // unchanged here.
            val watch = !program.isWatch.value
            (holder as RankingAdapter.ItemViewHolder).binding.watchButton.setChecked(watch, true)
            adapter.listener?.onWatchButtonClicked(program)
        } else {
            // The item is looked up by the position captured when the listener was made, not taken
            // from program.
            adapter.listener?.onLoginButtonClicked(adapter.items[position])
        }
    }
}
