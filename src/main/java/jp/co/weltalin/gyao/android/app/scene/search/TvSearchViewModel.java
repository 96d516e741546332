/*
 * Backs a TV search screen that lists videos for the query in the argument bundle and sends a
 * selected video to one of two player URLs. setBundle stores the query and places a new video
 * ListDataSource in an observable property, clearing the old source first. onAfterInject combines
 * an ad request with searchTrigger, so a page view with the ad's space id is tracked only after
 * the ad has loaded and onAfterViews has fired. onDestroy clears the subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.search;

import android.content.Context;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.TvSearchArgument;

@EBean
public class TvSearchViewModel extends ViewModel {
    @RootContext
    Context context;

    @Bean
    Router router;

    @Bean
    DamClient damClient;

    @Bean
    PageTracker pageTracker;

    private String query;

    /**
     * Starts as null; getListDataSource returns the property itself so that observers see each
     * replacement made by setBundle.
     */
    private ObservableProperty<ListDataSource<Video>> listDataSource = new ObservableProperty<>(null);

    private PublishSubject<Object> searchTrigger = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Builds the argument bundle under the TvSearchViewModel.QUERY key that setBundle reads.
     */
    public static Bundle bundle(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(TvSearchArgument.QUERY.name(), query);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        query = bundle.getString(TvSearchArgument.QUERY.name());

        Func1<String, Observable<HttpResponse<List<Video>>>> fetcher = damClient::getVideoList;
        Map<String, String> parameters = MapUtil.create(
                "query", query,
                "fields", "id,title,images,serviceId");
        // On a repeated setBundle, the old source is cleared before the property is set to the
        // source for the new query.
        if (listDataSource.get() != null) {
            listDataSource.get().clear();
        }
        listDataSource.set(new ListDataSource<>(fetcher, damClient.buildSearchVideoListPath(parameters)));
    }

    public String getQuery() {
        return query;
    }

    public ObservableProperty<ListDataSource<Video>> getListDataSource() {
        return listDataSource;
    }

    public void selectItem(Video video) {
        // A service id of exactly "st" goes to the store player URL and any other id goes to the
        // app play URL; getServiceId() must be non-null here.
        if (video.getServiceId().equals("st")) {
            router.route(router.buildHttpStorePlayerUrl(video));
        } else {
            router.route(router.buildAppPlayUrl(video));
        }
    }

    /**
     * Requires setBundle to have set the property first; the call binds to the source that is
     * current at that moment.
     */
    public Observable<DamClient.DamException> error() {
        return listDataSource.get().error().map(DamClient.DamException::throwExceptionOnUnauthorized);
    }

    @Override
    public void onAfterInject() {
        // The ad request is built once, here, and does not depend on the query. A failed ad fetch
        // reaches the empty error handler, so no page view is tracked.
        subscriptions.add(Observable.combineLatest(
                damClient.getAd(damClient.buildAdPath("searchResult")), searchTrigger.asObservable(), (ad, trigger) -> ad)
                .subscribe(this::trackPageView,
                        throwable -> {}));
    }

    private void trackPageView(Ad ad) {
        pageTracker.pageView(ad.getSpaceId());
    }

    @Override
    public void onAfterViews() {
        // A PublishSubject does not replay, so this emission only counts if onAfterInject has
        // already subscribed.
        searchTrigger.onNext(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
