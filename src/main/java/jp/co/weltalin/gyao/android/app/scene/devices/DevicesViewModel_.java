/*
 * Creates DevicesViewModel instances with damClient filled from DamClient_ for the given context;
 * rebind swaps the context and resolves damClient again.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class DevicesViewModel_
    extends DevicesViewModel
{
    private Context context_;

    private DevicesViewModel_(Context context) {
        context_ = context;
        init_();
    }

    public static DevicesViewModel_ getInstance_(Context context) {
        return new DevicesViewModel_(context);
    }

    private void init_() {
        damClient = DamClient_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
