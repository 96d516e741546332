/*
 * Leanback click listener for the TV player's rows. When a RelatedVideo is clicked, its video is
 * written into the fragment's selected-video property; clicks on items of any other type are
 * ignored.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;

// A click on a related video of the TV player selects that video for playing.
public final class ItemViewClickedListener implements OnItemViewClickedListener {
    private final TvPlayerControllerFragment fragment;

    public ItemViewClickedListener(TvPlayerControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof TvPlayerControllerFragment.RelatedVideo) {
            // Setting the property is the only effect here; anything that reacts to the new video
            // does so through that property.
            TvPlayerControllerFragment.getSelectedVideoProperty(fragment)
                    .set(((TvPlayerControllerFragment.RelatedVideo) item).getVideo());
        }
    }
}
