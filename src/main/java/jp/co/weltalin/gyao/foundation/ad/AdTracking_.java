/*
 * Supplies the context field of AdTracking. Each getInstance_ call builds a new instance around
 * the given context, and rebind swaps in another context later.
 */
package jp.co.weltalin.gyao.foundation.ad;

import android.content.Context;

public final class AdTracking_
    extends AdTracking
{

    private Context context_;

    private AdTracking_(Context context) {
        context_ = context;
        injectContext_();
    }

    public static AdTracking_ getInstance_(Context context) {
        return new AdTracking_(context);
    }

    private void injectContext_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        injectContext_();
    }

}
