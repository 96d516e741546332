package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel;
import jp.co.weltalin.gyao.foundation.value.Ad;

import rx.functions.Func2;

// Keeps the ad and drops the ready signal it was combined with.
public final class AdVideoCombiner implements Func2<Ad, Object, Ad> {
    public static AdVideoCombiner create() {
        return new AdVideoCombiner();
    }

    @Override
    public Ad call(Ad ad, Object ready) {
        return TvArrivalsViewModel.passThroughAd(ad, ready);
    }
}
