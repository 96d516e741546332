/*
 * A presenter that creates focusable grid row views with a resource background and binds each item
 * into them. It also sets left and top margins on the parent container each time a holder is
 * created. Its resource fields are filled by TvTopGridItemPresenter_ when that subclass is
 * created.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringRes;

@EBean
public class TvTopGridItemPresenter extends Presenter {

    @StringRes
    String label;

    @DimensionPixelSizeRes
    int marginLeft;

    @DimensionPixelSizeRes
    int marginTop;

    @DrawableRes
    Drawable background;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        applyMargins(parent);

        TvTopGridRowView rowView = createRowView(parent.getContext());

        return new ViewHolder(rowView);
    }

    private TvTopGridRowView createRowView(Context context) {
        // Built through the subclass so that the layout is inflated and the child view fields are
        // assigned before any bind.
        TvTopGridRowView rowView = TvTopGridRowView_.build(context);
        rowView.setFocusable(true);
        rowView.setFocusableInTouchMode(true);
        rowView.setBackground(background);

        return rowView;
    }

    private void applyMargins(ViewGroup parent) {
        // The parent's layout params must be MarginLayoutParams, or this cast throws. The margins
        // go on the parent, not on the row, and are reapplied on every holder creation.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        parent.setLayoutParams(lp);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        final TvTopGridRowView rowView = (TvTopGridRowView) holder.view;
        rowView.bind(item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
