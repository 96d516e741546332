/*
 * Defines the two custom leanback control buttons: ad detail, and description with a label. Each
 * has a fixed id and an icon loaded from the context. onActionClicked tells them apart by these
 * ids.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.leanback.widget.Action;

import jp.co.weltalin.gyao.android.app.R;

public class TvPlayerControlsAction {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class AdDetailAction extends Action
    {
        /**
         * Compared with the clicked action's id, so it must differ from the ids of the other
         * control actions.
         */
        public final static long ACTION_AD_DETAIL = 2131755008L;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public AdDetailAction(Context context) {
            super(ACTION_AD_DETAIL);
            Drawable icon = context.getDrawable(R.drawable.ic_ad_detail_normal);
            setIcon(icon);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class MovieDescriptionAction extends Action
    {
        public final static long ACTION_DESCRIPTION = 2131755032L;

        /**
         * Unlike the ad detail action, this one also sets a text label under its icon.
         */
        public MovieDescriptionAction(Context context) {
            super(ACTION_DESCRIPTION);
            Drawable icon = context.getDrawable(R.drawable.ic_info_normal);
            setIcon(icon);
            setLabel1(context.getString(R.string.tv_player_description));
        }
    }
}
