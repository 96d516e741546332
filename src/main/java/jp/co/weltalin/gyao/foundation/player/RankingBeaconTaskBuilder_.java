/*
 * Fills the injected fields of RankingBeaconTaskBuilder from a Context: the tablet flag from a
 * boolean resource, and the beacon sender from its own factory. Each getInstance_ call returns a
 * new builder. rebind swaps the context and repeats the injection.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;
import jp.co.weltalin.gyao.foundation.network.BeaconSender_;

public final class RankingBeaconTaskBuilder_
    extends RankingBeaconTaskBuilder {

    private Context context;

    private RankingBeaconTaskBuilder_(Context context) {
        this.context = context;
        injectDependencies();
    }

    public static RankingBeaconTaskBuilder_ getInstance_(Context context) {
        return new RankingBeaconTaskBuilder_(context);
    }

    private void injectDependencies() {
        Resources androidResources = context.getResources();
        // Read once per injection, so a configuration change is seen only after rebind.
        this.isTablet = androidResources.getBoolean(R.bool.is_tablet);
        this.beaconSender = BeaconSender_.getInstance_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        injectDependencies();
    }
}
