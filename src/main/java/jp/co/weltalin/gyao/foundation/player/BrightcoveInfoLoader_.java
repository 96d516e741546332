/*
 * Factory that builds a new BrightcoveInfoLoader on every getInstance_ call and keeps the given
 * context, which rebind replaces.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;

public final class BrightcoveInfoLoader_ extends BrightcoveInfoLoader {
    private Context context;

    private BrightcoveInfoLoader_(Context context) {
        this.context = context;
        afterInject();
    }

    public static BrightcoveInfoLoader_ getInstance_(Context context) {
        return new BrightcoveInfoLoader_(context);
    }

    private void afterInject() {}

    public void rebind(Context context) {
        this.context = context;
        afterInject();
    }

}
