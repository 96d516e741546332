/*
 * Creates a new DevicesAdapter on each call and sets its context; rebind swaps that context while
 * leaving the list and subscriptions as they are.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;

public final class DevicesAdapter_
    extends DevicesAdapter
{

    private Context context_;

    private DevicesAdapter_(Context context) {
        this.context_ = context;
        injectContext();
    }

    public static DevicesAdapter_ getInstance_(Context context) {
        return new DevicesAdapter_(context);
    }

    private void injectContext() {
        this.context = context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        injectContext();
    }

}
