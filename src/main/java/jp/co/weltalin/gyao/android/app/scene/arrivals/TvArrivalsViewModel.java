/*
 * View model for the TV arrivals screen: it holds one video list with no category or filter, plus
 * a page view keyed on the arrivals ad. onAfterInject joins the ad request with readySubject,
 * hands the pair to a subscriber built from this model, and builds the list data source with a
 * smaller field set. trackPageView reports a page view by the ad's space id. selectItem opens the
 * player for the video at a list position, and error() forwards the data source's errors after
 * mapping them. onAfterInject must run before error(), getListDataSource or selectItem, since
 * listDataSource is null until then.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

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
import unnamed.AdVideoCombiner;
import unnamed.AdSubscriber;
import unnamed.ErrorHandler;
import unnamed.TvVideoListFetcher;
import unnamed.TvBundleKey;

@EBean
public class TvArrivalsViewModel extends ViewModel {
    String title;

    /**
     * Stores the title under the TvBundleKey.TITLE name; setBundle reads it back and defaults to
     * an empty string.
     */
    public static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TvBundleKey.TITLE.name(), title);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        title = bundle.getString(TvBundleKey.TITLE.name(), "");
    }

    @Bean
    DamClient damClient;

    @Bean
    PageTracker pageTracker;

    @RootContext
    Context context;

    @Bean
    Router router;

    private ListDataSource listDataSource;

    public String getTitle() {
        return title;
    }

    public ListDataSource getListDataSource() {
        return listDataSource;
    }

    public Observable error() {
        return listDataSource.error().map(TvErrorMapper.create());
    }

    /**
     * position indexes the source's current item list, so a position outside it throws
     * IndexOutOfBoundsException; the item is cast to Video.
     */
    public void selectItem(int position) {
        router.route(router.buildAppPlayUrl((Video) listDataSource.getItemList().get(position)));
    }

    private PublishSubject<TvArrivalsViewModel> readySubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private static Ad identityAd(Ad ad, Object ignore) {
        return ad;
    }

    /**
     * combineLatest emits only after both the ad and a readySubject signal have arrived.
     * readySubject is a publish subject subscribed here, so onAfterViews must come after this
     * call, or its signal is lost and no page view is sent.
     */
    @Override
    public void onAfterInject() {
        subscriptions.add(
            Observable.combineLatest(
                damClient.getAd(damClient.buildAdPath("arrivals")),
                readySubject.asObservable(),
                AdVideoCombiner.create()
            ).subscribe(
                AdSubscriber.create(this),
                ErrorHandler.create()
            )
        );

        // Asks for fewer fields than the category pages do: no premium flag and no ult.
        Map tvVideoFields = MapUtil.create("fields", "id,title,duration,images");
        listDataSource = new ListDataSource(
            TvVideoListFetcher.create(damClient),
            damClient.buildArrivalsVideoListPath(tvVideoFields));
    }

    /**
     * Sends the page view with the ad's space id only, without a page ult.
     */
    private void trackPageView(Ad ad) {
        pageTracker.pageView(ad.getSpaceId());
    }

    private static void swallowError(Throwable throwable) {
        // do nothing
    }

    @Override
    public void onAfterViews() {
        readySubject.onNext(this);
    }

    /**
     * Ends the ad and page view subscription; listDataSource is left as it is.
     */
    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    /**
     * Static entry points to the private helpers, for callers outside this class.
     */
    public static Ad passThroughAd(Ad ad, Object ignore) {
        return identityAd(ad, ignore);
    }

    public static void ignoreError(Throwable throwable) {
        swallowError(throwable);
    }

    public static void trackPageViewFor(TvArrivalsViewModel viewModel, Ad ad) {
        viewModel.trackPageView(ad);
    }
}
