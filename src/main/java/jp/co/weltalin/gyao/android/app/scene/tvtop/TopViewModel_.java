/*
 * Builds a TopViewModel with damClient taken from DamClient_.getInstance_ for the given context.
 * rebind replaces the context and looks the client up again.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class TopViewModel_
    extends TopViewModel
{
    private Context context_;

    private TopViewModel_(Context context) {
        context_ = context;
        init_();
    }

    public static TopViewModel_ getInstance_(Context context) {
        return new TopViewModel_(context);
    }

    private void init_() {
        damClient = DamClient_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
