/*
 * Supplies HeaderAdapterDelegate instances. Each getInstance_ call builds a new one around a
 * Context, and rebind swaps in another Context and runs init again.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;

public final class HeaderAdapterDelegate_
    extends HeaderAdapterDelegate
{

    private Context context;

    private HeaderAdapterDelegate_(Context context) {
        this.context = context;
        init();
    }

    /**
     * Returns a fresh object on every call, not a shared instance.
     */
    public static HeaderAdapterDelegate_ getInstance_(Context context) {
        return new HeaderAdapterDelegate_(context);
    }

    private void init() {
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }

}
