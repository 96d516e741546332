/*
 * Creates a new PreInBeaconSender on each getInstance_ call, injects the beacon sender and
 * context, then calls init so the preferences and settings reader exist before use; rebind repeats
 * that injection with a new context.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.BeaconSender_;

public final class PreInBeaconSender_
    extends PreInBeaconSender
{

    private Context context2;

    private PreInBeaconSender_(Context context) {
        context2 = context;
        injectFields();
    }

    public static PreInBeaconSender_ getInstance_(Context context) {
        return new PreInBeaconSender_(context);
    }

    private void injectFields() {
        beaconSender = BeaconSender_.getInstance_(context2);
        context = context2;
        init();
    }

    public void rebind(Context context) {
        context2 = context;
        injectFields();
    }

}
