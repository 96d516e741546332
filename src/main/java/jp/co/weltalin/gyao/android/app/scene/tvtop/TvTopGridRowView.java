/*
 * A row view for the top grid that shows a title, a subtitle and an optional icon. Its child
 * fields stay null until TvTopGridRowView_ inflates the layout and assigns them, so instances
 * should come from that subclass's build().
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.value.Info;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_tv_top_grid_row)
public class TvTopGridRowView extends RelativeLayout {

    @ViewById
    TextView titleView;

    @ViewById
    TextView subtitleView;

    @ViewById
    ImageView iconView;

    public TvTopGridRowView(Context context) {
        super(context);
    }

    /**
     * A String fills only the title, and an Info fills the title, the subtitle and the icon. Any
     * other item leaves the views showing whatever was bound before.
     */
    public void bind(Object item) {
        if (item instanceof String) {
            bindText((String) item);
        } else if (item instanceof Info) {
            bindInfo((Info) item);
        }
    }

    /**
     * Sets the title and clears the subtitle and icon.
     */
    private void bindText(String text) {
        titleView.setText(text);
        subtitleView.setText(null);
        iconView.setImageDrawable(null);
        iconView.setVisibility(GONE);
    }

    private void bindInfo(Info item) {
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubTitle());

        // The icon is shown only when the Info carries an icon.
        if (item.getIcon() != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(item.getIcon());
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        }
    }
}
