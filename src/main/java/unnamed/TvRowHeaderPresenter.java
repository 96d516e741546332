/*
 * Lets the leanback RowHeaderPresenter bind first, then recolours the header text with the
 * selector's headerColor. The colour is read at each bind, so a change in the selector shows on
 * the next bound header.
 */
package unnamed;

import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import jp.co.weltalin.gyao.android.app.scene.tvtop.TvRowHeaderPresenterSelecter;

// Row header of the TV browse screen, drawn in the selector's header colour.
public final class TvRowHeaderPresenter extends RowHeaderPresenter {
    private final TvRowHeaderPresenterSelecter selector;

    public TvRowHeaderPresenter(TvRowHeaderPresenterSelecter selector) {
        this.selector = selector;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // Only a TextView header is recoloured. Any other view keeps what the superclass bound.
        if (viewHolder.view instanceof TextView) {
            ((TextView) viewHolder.view).setTextColor(selector.headerColor);
        }
    }
}
