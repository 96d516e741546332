/*
 * Supplies LoginPromotionViewSettingBuilder instances tied to a Context. getInstance_ creates a
 * new builder on every call, and because init_ is empty, rebind only replaces the stored context.
 */
package jp.co.weltalin.gyao.foundation.value;

import android.content.Context;

public final class LoginPromotionViewSettingBuilder_
    extends LoginPromotionViewSettingBuilder
{

    private Context context_;

    private LoginPromotionViewSettingBuilder_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginPromotionViewSettingBuilder_ getInstance_(Context context) {
        return new LoginPromotionViewSettingBuilder_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
