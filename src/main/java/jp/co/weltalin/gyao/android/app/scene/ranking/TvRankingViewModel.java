/*
 * Backs the TV ranking screen. It holds a paged ListDataSource of ranking videos, routes a
 * selected position to that video's play URL, and reports a page view with the ad space id.
 * onAfterInject creates the data source and joins the ad request with afterViewsSubject, so the
 * page view is tracked only after the ad has loaded and onAfterViews has run. error and
 * getListDataSource both depend on onAfterInject having run first.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.TvErrorMapper;
import unnamed.TvBundleKey;

@EBean
public class TvRankingViewModel extends ViewModel {

    @RootContext
    Context context;

    @Bean
    DamClient damClient;
    @Bean
    PageTracker pageTracker;
    @Bean
    Router router;

    /**
     * Set from the bundle in setBundle; it defaults to an empty string.
     */
    String title;
    private ListDataSource videoDataSource;

    private PublishSubject afterViewsSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Bundle bundle(String title) {
        Bundle b = new Bundle();
        b.putString(TvBundleKey.TITLE.name(), title);
        return b;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        title = bundle.getString(TvBundleKey.TITLE.name(), "");
    }

    public String getTitle() { return title; }

    public ListDataSource getListDataSource() {
        return videoDataSource;
    }

    public void selectItem(int position) {
        // position must index an item that the data source has already loaded.
        router.route(router.buildAppPlayUrl((Video) videoDataSource.getItemList().get(position)));
    }

    public Observable error() {
        return videoDataSource.error()
                .map(TvErrorMapper.a());
    }

    @Override
    public void onAfterInject() {
        // combineLatest reports a page view again, with the latest ad, on each later onAfterViews
        // call. Ad failures are dropped.
        subscriptions.add(
                Observable
                        .combineLatest(
                                damClient.getAd(damClient.buildAdPath("ranking")),
                                afterViewsSubject.asObservable(),
                                (ad, beat) -> identityAd((Ad) ad, beat))
                        .subscribe(
                                ad -> onAdLoaded((Ad) ad),
                                t -> ignoreError((Throwable) t)
                        )
        );

        // Limits each video to id, title, duration and images.
        Map prePlayRequestFields = MapUtil.create("fields", "id,title,duration,images");
        videoDataSource = new ListDataSource<Video>(
                damClient::getVideoList,
                damClient.buildRankingVideoListPath(prePlayRequestFields)
        );
    }

    private void onAdLoaded(Ad ad) {
        pageTracker.pageView(ad.getSpaceId());
    }

    private static Ad identityAd(Ad ad, Object beat) {    // beatは実態がないので下流へ流すときに捨てる
        return ad;
    }

    private static void ignoreError(Throwable t) {
        // エラーは無視する
    }

    @Override
    public void onAfterViews() {
        afterViewsSubject.onNext(this);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes the joined ad and page-view stream.
        subscriptions.clear();
    }
}
