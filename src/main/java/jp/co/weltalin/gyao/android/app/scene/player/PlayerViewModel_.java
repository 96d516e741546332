/*
 * Builds a PlayerViewModel with its resources and collaborators filled in from a Context:
 * getInstance_ constructs one, and initFields reads the string and integer resources and takes
 * each collaborator from its factory or singleton. rebind swaps the context and runs initFields
 * again, replacing every field it sets.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.TvRouter_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.network.YjCookie_;
import jp.co.weltalin.gyao.foundation.player.RankingBeaconTaskBuilder_;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTaskBuilder_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class PlayerViewModel_
    extends PlayerViewModel
{

    /**
     * Kept here as well as in the parent, so rebind can re-run initFields with the new context.
     */
    private Context context;

    private PlayerViewModel_(Context context) {
        this.context = context;
        initFields();
    }

    public static PlayerViewModel_ getInstance_(Context context) {
        return new PlayerViewModel_(context);
    }

    private void initFields() {
        Resources r = context.getResources();
        appKey = r.getString(R.string.app_key);
        appId = r.getString(R.string.app_id);
        checkAppId = r.getString(R.string.client_id);
        beaconProp = r.getString(R.string.beacon_prop);
        vrPrefKey1 = r.getString(R.string.uuid_pref_key);
        vrPrefKey2 = r.getString(R.string.id_pref_key);
        brightcoveAppId = r.getString(R.string.brightcove_app_id);
        brightcovePolicyKey = r.getString(R.string.brightcove_policy_key);
        devicesUrl = r.getString(2131427603);
        maxBitrate = r.getInteger(R.integer.max_bitrate);
        application = GyaoApplication_.getInstance();
        damClient = DamClient_.getInstance_(context);
        vastClient = VastClient.getInstance();
        streamBeaconBuilder = StreamBeaconTaskBuilder_.getInstance_(context);
        rankingBeaconBuilder = RankingBeaconTaskBuilder_.getInstance_(context);
        router = Router_.getInstance_(context);
        tvRouter = TvRouter_.getInstance_(context);
        castManager = GyaoCastManager.INSTANCE;
        yjCookie = YjCookie_.getInstance_(context);
        yConnectManager = YConnectManager_.getInstance_(context);
        pageTracker = PageTracker_.getInstance_(context);
        // The parent's own context field is set too, since the parent uses it for preferences,
        // audio focus and building media.
        super.context = context;
    }

    /**
     * Only the injected fields are refreshed; vrMeasurement and the subscriptions made in
     * onAfterInject stay as they were.
     */
    public void rebind(Context context) {
        this.context = context;
        initFields();
    }

}
