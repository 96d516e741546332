/*
 * Shows one menu entry as a row. bind sets the title, picks an icon by matching the item URL
 * against localized label strings, toggles the two dividers and the new badge, and turns off
 * clicks for external URLs. The child views and labels are filled in by MenuItemView_, so bind may
 * only be called after that subclass has inflated the layout.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.view.TintableImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.view_menu_item)
public class MenuItemView extends RelativeLayout {

    @ViewById
    TextView titleView;
    @ViewById
    TintableImageView iconView;
    @ViewById
    View topDivider;
    @ViewById
    View bottomDivider;
    @ViewById
    View newIconView;

    @StringRes
    String homeLabel;
    @StringRes
    String newsLabel;
    @StringRes
    String shoppingLabel;
    @StringRes
    String movieLabel;
    @StringRes
    String excludedLabel;
    @StringRes
    String externalLabel;
    @StringRes
    String liveLabel;
    @StringRes
    String programLabel;
    @StringRes
    String channelLabel;
    @StringRes
    String rankingLabel;
    @StringRes
    String otherLabel;

    MenuItemView(Context context) {
        super(context);
    }

    /**
     * Both the icon and the clickability depend on the URL, so a null URL throws
     * NullPointerException at the first equals call in iconFor.
     */
    public void bind(Menu.Item menuItem, boolean showTopDivider, boolean showBottomDivider, boolean showNewIcon) {
        titleView.setText(menuItem.getTitle());
        iconView.setImageResource(iconFor(menuItem.getUrl()));
        updateDividers(showTopDivider, showBottomDivider);
        updateNewIcon(showNewIcon);
        setClickable(isLinkable(menuItem.getUrl()));
    }

    private void updateDividers(boolean showTop, boolean showBottom) {
        // GONE is used rather than INVISIBLE, so a hidden divider takes no space in the row.
        topDivider.setVisibility(showTop ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    private void updateNewIcon(boolean visible) {
        newIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private int iconFor(String url) {
        // Only home needs an exact match, and every other branch tests substrings. The first match
        // wins, so a URL containing both the news and movie labels gets the news icon.
        if (url.equals(homeLabel)) {
            return R.drawable.ic_menu_home;
        } else if (url.contains(newsLabel)) {
            return R.drawable.ic_menu_news;
        } else if (url.contains(shoppingLabel)) {
            return R.drawable.ic_menu_shopping;
        } else if (url.contains(movieLabel)) {
            return R.drawable.ic_menu_movie;
        } else if (url.contains(excludedLabel) || url.contains(externalLabel)) {
            return R.drawable.ic_menu_external;
        } else if (url.contains(liveLabel)) {
            return R.drawable.ic_menu_live;
        } else if (url.contains(programLabel)) {
            return R.drawable.ic_menu_program;
        } else if (url.contains(channelLabel)) {
            return R.drawable.ic_menu_channel;
        } else if (url.contains(rankingLabel)) {
            return R.drawable.ic_menu_ranking;
        } else if (url.contains(otherLabel)) {
            return R.drawable.ic_menu_other;
        } else {
            return R.drawable.ic_menu_default;
        }
    }

    private boolean isLinkable(String url) {
        // A URL containing the excluded label still gets the external icon but stays clickable.
        // Only the external label turns clicks off.
        return !url.contains(externalLabel);
    }
}
