package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams;
import jp.co.weltalin.gyao.foundation.value.LoginPromotionViewSetting;
import jp.co.weltalin.gyao.foundation.value.LoginPromotionViewSettingBuilder;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The login screens' looks for the old screens: the promotion shown for a login trigger, and the
 * account chooser of a deep-link login. Images are the same ones the app's login screen uses.
 */
@EBean
public class LoginHelper {

    private static final int LOGO_WIDTH = 396;
    private static final int LOGO_HEIGHT = 108;
    private static final int IMAGE_WIDTH = 200;
    private static final int IMAGE_HEIGHT = 95;

    @RootContext
    Context context;

    /**
     * Favourite and ranking triggers show the watch image with the favourite text, the purchase
     * menu the purchase image and text, and every other trigger the history image and text.
     */
    public LoginPromotionViewSetting getLoginPromotionViewSetting(String trigger) {
        Resources resources = context.getResources();
        String image;
        int text;
        switch (LoginParams.Trigger.find(trigger)) {
            case PLAYER_FAVORITE:
            case MENU_FAVORITE:
            case CALENDAR_FAVORITE:
            case SUBGENRE_FAVORITE:
            case SEARCH_FAVORITE:
            case RANKING_WATCH:
                image = jp.co.weltalin.gyao.android.app.ui.login.LoginHelper.getWatchImagePath(resources);
                text = R.string.favorite_login_view_text;
                break;
            case MENU_PURCHASED:
                image = jp.co.weltalin.gyao.android.app.ui.login.LoginHelper.getPurchaseImagePath(resources);
                text = R.string.purchased_view_text;
                break;
            default:
                image = jp.co.weltalin.gyao.android.app.ui.login.LoginHelper.getHistoryImagePath(resources);
                text = R.string.history_login_view_text;
                break;
        }
        return new LoginPromotionViewSettingBuilder()
                .logoPath(jp.co.weltalin.gyao.android.app.ui.login.LoginHelper.getLogoImagePath(resources))
                .logoWidth(LOGO_WIDTH)
                .logoHeight(LOGO_HEIGHT)
                .imagePath(image)
                .imageWidth(IMAGE_WIDTH)
                .imageHeight(IMAGE_HEIGHT)
                .text(resources.getString(text))
                .build();
    }

    /** The account chooser of a deep-link login: the logo and the deep-link image. */
    public LoginPromotionViewSetting getDeepLoginViewSetting() {
        Resources resources = context.getResources();
        return new LoginPromotionViewSettingBuilder()
                .logoPath(jp.co.weltalin.gyao.android.app.ui.login.LoginHelper.getLogoImagePath(resources))
                .logoWidth(LOGO_WIDTH)
                .logoHeight(LOGO_HEIGHT)
                .imagePath("file:///android_res/drawable/login_view_deep_link.png")
                .imageWidth(IMAGE_WIDTH)
                .imageHeight(IMAGE_HEIGHT)
                .build();
    }
}
