/*
 * Creates MenuAdapter instances for a Context, sets the resource string and the context, then runs
 * init to start the selection pipeline. rebind repeats all three steps with the new context.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.R;

public final class MenuAdapter_ extends MenuAdapter {
    private Context boundContext;

    private MenuAdapter_(Context context) {
        boundContext = context;
        injectFields();
    }

    public static MenuAdapter_ getInstance_(Context context) {
        return new MenuAdapter_(context);
    }

    private void injectFields() {
        defaultTitle = boundContext.getResources().getString(R.string.uri_feature_root);
        context = boundContext;
        init();
    }

    public void rebind(Context context) {
        boundContext = context;
        injectFields();
    }
}
