package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.view.TintableImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(2130968692)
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
     * The item's URL must be non-null, since iconFor and isLinkable call methods on it.
     */
    public void bind(Menu.Item menuItem, boolean showTopDivider, boolean showBottomDivider, boolean showNewIcon) {
        titleView.setText(menuItem.getTitle());
        iconView.setImageResource(iconFor(menuItem.getUrl()));
        updateDividers(showTopDivider, showBottomDivider);
        updateNewIcon(showNewIcon);
        // An item whose URL contains the external label cannot be clicked.
        setClickable(isLinkable(menuItem.getUrl()));
    }

    private void updateDividers(boolean showTop, boolean showBottom) {
        topDivider.setVisibility(showTop ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    private void updateNewIcon(boolean visible) {
        newIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The first match wins, so order matters. A URL containing both the news and live labels gets
     * the news icon. Only the home label needs an exact match; the rest are substring tests. A URL
     * matching none gets the last icon.
     */
    private int iconFor(String url) {
        if (url.equals(homeLabel)) {
            return 2130837819;
        } else if (url.contains(newsLabel)) {
            return 2130837810;
        } else if (url.contains(shoppingLabel)) {
            return 2130837818;
        } else if (url.contains(movieLabel)) {
            return 2130837816;
        } else if (url.contains(excludedLabel) || url.contains(externalLabel)) {
            return 2130837809;
        } else if (url.contains(liveLabel)) {
            return 2130837817;
        } else if (url.contains(programLabel)) {
            return 2130837815;
        } else if (url.contains(channelLabel)) {
            return 2130837814;
        } else if (url.contains(rankingLabel)) {
            return 2130837811;
        } else if (url.contains(otherLabel)) {
            return 2130837813;
        } else {
            return 2130837812;
        }
    }

    private boolean isLinkable(String url) {
        return !url.contains(externalLabel);
    }
}
