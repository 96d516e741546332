package jp.co.weltalin.gyao.foundation.player;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;

import jp.co.weltalin.gyao.foundation.player.model.NoAd;
import jp.co.weltalin.gyao.foundation.player.model.Session;
import jp.co.weltalin.gyao.foundation.value.AdSet;

public final class AdInsertionFlattener<T, R> implements Function<Object, Object> {
    public final AdInsertionPlayerController.AdPlayerTransformer config;

    @Override
    public final Object apply(Object t) {
        AdInsertionPlayerController.VastRequirement vastRequirement = (AdInsertionPlayerController.VastRequirement) t;
        int adIndex = vastRequirement.adIndex;
        Session session = vastRequirement.session;
        int bitrate = vastRequirement.bitrate;
        // adIndex must be a valid index into getAds(). It throws here, before onErrorReturnItem is
        // attached.
        List<AdSet.Ad.Source> sourceList = ((AdSet.Ad) config.adSet.getAds().get(adIndex)).getSourceList();
        BehaviorSubject subject = BehaviorSubject.create();
        // Sources are fetched in order, and NoAd is always appended last. The zip gate starts at
        // true, so the first ad passes at once. For example, with 3 sources the second ad waits
        // until the first controller finishes. Any stream error yields NoAdPlayerController. The ad
        // players are built on the main thread, which ExoPlayer requires.
        return Observable.fromIterable(sourceList).concatMapMaybe(new VastFetchFunction(this, session)).concatMap(new AdSourceMapper(this, bitrate)).concatWith(Observable.just(NoAd.INSTANCE)).zipWith(Observable.switchOnNext(subject).startWithItem(Boolean.TRUE), AdSelector.INSTANCE).observeOn(AndroidSchedulers.mainThread()).flatMap(new AdToControllerMapper(this, subject)).onErrorReturnItem(NoAdPlayerController.INSTANCE);
    }

    public AdInsertionFlattener(AdInsertionPlayerController.AdPlayerTransformer adPlayerTransformer) {
        config = adPlayerTransformer;
    }
}
