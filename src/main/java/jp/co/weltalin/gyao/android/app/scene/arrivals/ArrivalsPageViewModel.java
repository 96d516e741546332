/*
 * Keeps the state of one category page on the arrivals screen: the selected filter id, the paged
 * video list for that filter, and the reporting of page views, clicks and item impressions.
 * onCreateView wires the filter stream to a handler built from this model, once per view model,
 * and wires the current list source's items and errors to impression tracking and error().
 * loadVideoList swaps in a new ListDataSource for a filter id. onAfterViews fetches ad and page
 * tracking data in one batch; trackPageView then reports the page view and emits on
 * pageViewSubject, whose first emission opens the impression stream. init must run before
 * onAfterViews or loadVideoList, since both read category.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Id;
import jp.co.weltalin.gyao.foundation.value.PageUlt;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ErrorMapper;
import unnamed.ItemConverter;
import unnamed.VideoListFetcher;
import unnamed.FilterChangeHandler;
import unnamed.ItemsMapper;
import unnamed.LatestCombiner;
import unnamed.PreviousCombiner;
import unnamed.NonEmptyFilter;
import unnamed.ListSubscriber;
import unnamed.ImpressionSubscriber;
import unnamed.BatchResultHandler;

@EBean
public class ArrivalsPageViewModel extends ViewModel {
    /**
     * Fields query sent with every video list request; it is built once and shared by all
     * instances.
     */
    private static final Map videoFields = MapUtil.create("fields", "id,title,duration,images,premiumGyaoMembershipRequired,ult");

    @Bean
    DamClient damClient;

    @Bean
    Router router;

    @Bean
    PageTracker pageTracker;

    @StringRes
    String notFoundMessage;

    @StringRes
    String premiumNotFoundMessage;

    /**
     * Null until init runs; loadVideoList and onAfterViews both dereference it.
     */
    private Id category;

    private List filterList;

    /**
     * Keeps the last filter id and replays it to new subscribers, so a filter chosen before
     * onCreateView is still handled there.
     */
    private BehaviorSubject<String> filterIdSubject = BehaviorSubject.create();

    /**
     * Holds the source for the current filter; onCreateView treats a null value as not yet wired.
     */
    private final BehaviorSubject<ListDataSource> listDataSourceSubject = BehaviorSubject.create();

    /**
     * A publish subject, so errors sent while nothing subscribes to error() are not kept.
     */
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    private final PublishSubject<ArrivalsPageViewModel> pageViewSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Opaque layout manager state that is stored and returned as is; this class never reads it.
     */
    private Parcelable layoutManagerStatus;

    public void setLayoutManagerStatus(Parcelable layoutManagerStatus) {
        this.layoutManagerStatus = layoutManagerStatus;
    }

    public Parcelable getLayoutManagerStatus() {
        return layoutManagerStatus;
    }

    public Id getCategory() {
        return category;
    }

    public List getFilterList() {
        return filterList;
    }

    public Observable<String> currentFilterId() {
        return filterIdSubject.asObservable();
    }

    /**
     * Null until the first filterSelected call.
     */
    public String getCurrentFilterId() {
        return filterIdSubject.getValue();
    }

    public Observable<ListDataSource> listDataSource() {
        return listDataSourceSubject.asObservable();
    }

    public ListDataSource getListDataSource() {
        return listDataSourceSubject.getValue();
    }

    public Observable error() {
        return errorSubject.asObservable().map(ErrorMapper.create());
    }

    /**
     * The click is recorded with the video's ult before routing to the play URL built for that
     * video.
     */
    public void selectItem(Video video) {
        pageTracker.click(video.getUlt());
        router.route(router.buildAppPlayUrl(video));
    }

    public void init(Id category, List filterList) {
        this.category = category;
        this.filterList = filterList;
    }

    /**
     * The wiring runs only while no list source exists, so a view recreated after a list has
     * loaded does not add the subscriptions again. switchOnNext makes the item and error streams
     * follow only the newest source, and it drops the previous source when a filter change emits a
     * new one.
     */
    public void onCreateView() {
        if (listDataSourceSubject.getValue() == null) {
            // distinctUntilChanged means that choosing the filter already in effect does nothing.
            subscriptions.add(
                currentFilterId()
                    .distinctUntilChanged()
                    .subscribe(FilterChangeHandler.create(this))
            );

            // 初回のページビュー後に、新たに追加されたアイテムだけをインプレッションとして送る
            subscriptions.add(
                Observable.combineLatest(
                    Observable.switchOnNext(
                        listDataSourceSubject.asObservable().map(ItemsMapper.create())
                    ),
                    pageViewSubject.asObservable().first(),
                    LatestCombiner.create()
                )
                .compose(
                    new CombinePreviousTransformer(
                        Collections.emptyList(), PreviousCombiner.create()
                    )
                )
                .filter(NonEmptyFilter.create())
                .subscribe(ListSubscriber.create(this))
            );

            // Gets every page view emission, while the impression chain above takes only the first
            // one through first().
            subscriptions.add(
                pageViewSubject.asObservable()
                    .subscribe(ImpressionSubscriber.create(this))
            );

            // A failed fetch of the current source reaches the page through error().
            subscriptions.add(
                Observable.switchOnNext(
                    listDataSourceSubject.asObservable().map(source -> (Observable<Throwable>) source.error())
                )
                .subscribe(errorSubject::onNext)
            );
        }
    }

    /**
     * The previous source is cleared before the new one is emitted. The request path is built from
     * the category id, the filter id and videoFields.
     */
    private void loadVideoList(String filterId) {
        // Null on the first call, when no source exists yet.
        if (listDataSourceSubject.getValue() != null) {
            listDataSourceSubject.getValue().clear();
        }
        listDataSourceSubject.onNext(
            new ListDataSource(
                VideoListFetcher.create(damClient),
                null,
                damClient.buildArrivalsVideoListPath(category.getId(), filterId, videoFields)
            )
        );
    }

    private static List identityList(List in, Object ignore) {
        return in;
    }

    /**
     * Returns the items added since the previous emission. For example, if the previous list had
     * 20 items and this one has 30, it returns items 20 to 29. If the list is shorter than from, a
     * new source has started and the whole list is returned.
     */
    private static List subListFrom(List from, List list) {
        // Equal sizes give an empty view: for example, 30 and 30 give items 30 to 29, which is
        // none. The result is a subList view backed by list, not a copy.
        if (list.size() < from.size()) {
            return list;
        }
        return list.subList(from.size(), list.size());
    }

    private static Boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    /**
     * Converts each item with ItemConverter and reports all of them in one impression call.
     */
    private void recordImpressions(List list) {
        pageTracker.impression(mapItems(list));
    }

    /**
     * While the current source holds no items, this asks it for the next page and reports nothing.
     * Once the source has items, it reports impressions for all of them, not only the new ones.
     */
    private void onListChanged(Object list) {
        if (listDataSourceSubject.getValue() != null &&
            listDataSourceSubject.getValue().getItemList().isEmpty()
        ) {
            listDataSourceSubject.getValue().fetchNextList();
        } else {
            pageTracker.impression(mapItems(listDataSourceSubject.getValue().getItemList()));
        }
    }

    public void filterSelected(String filterId) {
        filterIdSubject.onNext(filterId);
    }

    /**
     * Only the premium filter id checked here gets the premium message; any other id gets the
     * general one.
     */
    public String getNotFoundMessage() {
        if (getCurrentFilterId().equals("premium_gyao")) {
            return premiumNotFoundMessage;
        } else {
            return notFoundMessage;
        }
    }

    /**
     * Both requests use the category and the current filter id. trackPageView reads result 0 as
     * the ad and result 1 as the page ult, matching this order. A failed batch goes to
     * ignoreError, which does nothing, so no page view is recorded from this call.
     */
    @Override
    public void onAfterViews() {
        List<DamClient.BatchParameter> requests = Arrays.asList(
            new DamClient.BatchParameter(
                "get",
                damClient.buildAdPath("arrivals", category.getId(), filterIdSubject.getValue())
            ),
            new DamClient.BatchParameter(
                "get",
                damClient.buildPageUltPath(null, "arrivals", category.getId(), filterIdSubject.getValue())
            )
        );
        damClient.batch(requests).subscribe(BatchResultHandler.create(this), ArrivalsPageViewModel::ignoreError);
    }

    /**
     * Reports the page view before emitting on pageViewSubject, so the tracker receives it before
     * any item impressions that the emission releases.
     */
    private void trackPageView(JSONArray results) {
        Ad ad = Ad.from(JsonUtil.getJSONObject(results, 0));
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(results, 1));

        pageTracker.pageView(ad.getSpaceId(), pageUlt);

        pageViewSubject.onNext(this);
    }

    private static void swallowError(Throwable throwable) {
        // do nothing
    }

    /**
     * clear unsubscribes every held subscription but, unlike unsubscribe, leaves the composite
     * open for later adds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    /**
     * Runs synchronously: toList emits once after the input ends and toBlocking().single() waits
     * for that emission, so an empty input gives an empty list.
     */
    private List<jp.co.weltalin.gyao.foundation.value.LinkUlt> mapItems(List list) {
        return (List) Observable.from(list).map(ItemConverter.create()).toList().toBlocking().single();
    }

    /**
     * These static methods give callers outside this class access to the private helpers above,
     * one call each.
     */
    public static Boolean hasItems(List list) {
        return isNotEmpty(list);
    }

    public static List passThroughList(List in, Object ignore) {
        return identityList(in, ignore);
    }

    public static List newItemsSince(List from, List list) {
        return subListFrom(from, list);
    }

    public static void ignoreError(Throwable throwable) {
        swallowError(throwable);
    }

    public static void onListChangedOf(ArrivalsPageViewModel viewModel, Object list) {
        viewModel.onListChanged(list);
    }

    public static void loadVideoListFor(ArrivalsPageViewModel viewModel, String filterId) {
        viewModel.loadVideoList(filterId);
    }

    public static void recordImpressionsFor(ArrivalsPageViewModel viewModel, List list) {
        viewModel.recordImpressions(list);
    }

    public static void trackPageViewFor(ArrivalsPageViewModel viewModel, JSONArray results) {
        viewModel.trackPageView(results);
    }
}
