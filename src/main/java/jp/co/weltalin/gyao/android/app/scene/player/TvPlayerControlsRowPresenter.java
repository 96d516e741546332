/*
 * Adjusts the leanback playback controls row so its description area sits flush at the top and
 * spans the full row width. The superclass builds each row view holder, then the
 * details_description view's layout params are edited in place and reapplied.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import androidx.leanback.widget.PlaybackControlsRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;

public class TvPlayerControlsRowPresenter extends PlaybackControlsRowPresenter {

    /**
     * The given presenter goes to the leanback superclass, which uses it to render the row's
     * description content.
     */
    TvPlayerControlsRowPresenter(Presenter controlsRowPresenter) {
        super(controlsRowPresenter);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        final RowPresenter.ViewHolder viewHolder = super.createRowViewHolder(parent);
        final View detailsDescriptionView =
                viewHolder.view.findViewById(R.id.details_description);
        ViewGroup.LayoutParams params = detailsDescriptionView.getLayoutParams();
        // The cast requires the description view's params to carry margins; any other params type
        // would throw ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        // 上マージンだけを0にする
        marginParams.setMargins(marginParams.leftMargin, 0, marginParams.rightMargin, marginParams.bottomMargin);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the params again makes the view request a new layout with the zero top margin
        // and full width.
        detailsDescriptionView.setLayoutParams(params);
        return viewHolder;
    }
}
