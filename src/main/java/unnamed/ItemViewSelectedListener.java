/*
 * Leanback selection listener for the TV player's rows. It ignores which item was selected and
 * calls tickle on the controller fragment for every selection change.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// Moving through the TV player's rows keeps the controls from fading away.
public final class ItemViewSelectedListener implements OnItemViewSelectedListener {
    private final TvPlayerControllerFragment fragment;

    public ItemViewSelectedListener(TvPlayerControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Runs for each selection callback, so moving between items is enough to call it.
        fragment.tickle();
    }
}
