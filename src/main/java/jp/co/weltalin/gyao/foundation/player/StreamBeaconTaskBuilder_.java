/*
 * Fills the connectivity and beacon sender fields of StreamBeaconTaskBuilder from a Context, in
 * both the constructor and rebind. It also copies the context into the superclass field. Each
 * getInstance_ call returns a new builder.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.BeaconSender_;
import jp.co.weltalin.gyao.foundation.network.Connectivity_;

public final class StreamBeaconTaskBuilder_
    extends StreamBeaconTaskBuilder {

    private Context context;

    private StreamBeaconTaskBuilder_(Context context) {
        super(context);
        this.context = context;
        injectDependencies();
    }

    public static StreamBeaconTaskBuilder_ getInstance_(Context context) {
        return new StreamBeaconTaskBuilder_(context);
    }

    private void injectDependencies() {
        this.connectivity = Connectivity_.getInstance_(context);
        this.beaconSender = BeaconSender_.getInstance_(context);
        // Keeps the superclass's context in step with this one after rebind, not only with the one
        // its constructor received.
        super.context = context;
    }

    public void rebind(Context context) {
        this.context = context;
        injectDependencies();
    }
}
