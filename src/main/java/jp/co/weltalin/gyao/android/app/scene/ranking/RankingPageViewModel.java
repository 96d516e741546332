/*
 * Drives one ranking tab. For a category and a chosen filter it builds a paged ListDataSource of
 * programs, exposes that source and its errors as observables, and reports page views, impressions
 * and clicks to PageTracker. Call init first, then onCreateView to wire the streams, then
 * onAfterViews to fetch the ad space id and page ULT in one batch. The arrival of that batch
 * releases impression tracking and the first page fetch. Filter ids enter through filterSelected
 * and reach loadRankingList, which swaps the data source, and onDestroy clears every subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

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
import jp.co.weltalin.gyao.foundation.value.Program;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.RankingErrorMapper;
import unnamed.ListItemMapper;

@EBean
public class RankingPageViewModel extends ViewModel {

    @Bean
    DamClient damClient;
    @Bean
    Router router;
    @Bean
    PageTracker pageTracker;

    @StringRes
    String defaultNotFoundMessage;
    @StringRes
    String premiumNotFoundMessage;
    private Id category;
    private List filterList;

    /**
     * Holds the current filter id and replays it to late subscribers. It has no initial value, so
     * getCurrentFilterId returns null until filterSelected is first called.
     */
    private BehaviorSubject filterIdSubject = BehaviorSubject.create();
    /**
     * Holds the current ListDataSource. It stays null until the first filter arrives, and
     * onCreateView uses that null as its "not yet wired" check.
     */
    private final BehaviorSubject listDataSourceSubject = BehaviorSubject.create();
    private final PublishSubject errorSubject = PublishSubject.create();

    /**
     * Emits this view model each time the page-view batch is handled in onPageViewLoaded. It gates
     * both impression tracking and the first fetch.
     */
    private final PublishSubject pageViewSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Opaque Parcelable that the view stores here and reads back later; this model only holds it.
     */
    private Parcelable layoutManagerStatus;

    /**
     * Query map that limits the program fields returned by the ranking request; every instance
     * shares it.
     */
    private final static Map requestFields = MapUtil.create("fields", "title,id,images,hasFreeVideos,hasRentalVideos,hasPremiumGyaoVideos,ult");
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

    public Observable currentFilterId() {
        return filterIdSubject.asObservable();
    }

    public String getCurrentFilterId() {
        return (String) filterIdSubject.getValue();
    }

    public Observable listDataSource() { return listDataSourceSubject.asObservable(); }

    public ListDataSource getListDataSource() {
        return (ListDataSource) listDataSourceSubject.getValue();
    }

    public Observable error() {
        return errorSubject.asObservable()
                .map(RankingErrorMapper.a());
    }

    /**
     * Records a click with the program's ULT before routing to its play URL.
     */
    public void selectItem(Program p) {
        pageTracker.click(p.getUlt());
        router.route(router.buildAppPlayUrl(p));
    }

    /**
     * Must run before onCreateView, onAfterViews or a filter change, since each of these reads
     * category.
     */
    public void init(Id category, List filterList) {
        this.category = category;
        this.filterList = filterList;
    }

    public void onCreateView() {
        // Once a data source exists the streams below are already wired, so a recreated view does
        // not subscribe them a second time.
        if (listDataSourceSubject.getValue() != null) {
            return;
        }

        // distinctUntilChanged stops a repeated filter id from rebuilding the list.
        // RankingViewModel sends the same id back to every page.
        subscriptions.add(
                currentFilterId()
                        .distinctUntilChanged()
                        .subscribe(currentFilterId -> loadRankingList((String) currentFilterId))
        );

        // switchOnNext follows only the item-list stream of the newest data source, so it drops
        // the old source when the filter changes.
        Observable listObservable = Observable
                .switchOnNext(
                        listDataSourceSubject.asObservable()
                                .map(dataSource -> ((ListDataSource) dataSource).itemList())
                );

        // Items are held until the first page view arrives. Each list is then cut by subListFrom
        // to the part beyond the previous list, and non-empty parts are reported as impressions.
        subscriptions.add(
                Observable.combineLatest(listObservable, pageViewSubject.asObservable().first(), (list, pageView) -> keepList((List) list, pageView))
                        .compose(new CombinePreviousTransformer(Collections.emptyList(), (prev, curr) -> subListFrom((List) prev, (List) curr)))
                        .filter(list -> hasItems((List) list))
                        .subscribe(list -> trackImpression((List) list))
        );

        // Every page view runs onDataChanged, which either starts the first fetch or reports the
        // items already loaded.
        subscriptions.add(
                pageViewSubject.asObservable()
                        .subscribe(v -> onDataChanged(v))
        );

        // A failed fetch of the current source reaches the page through error().
        subscriptions.add(
                Observable.switchOnNext(
                        listDataSourceSubject.asObservable().map(dataSource -> ((ListDataSource) dataSource).error())
                )
                        .subscribe(errorSubject::onNext)
        );
    }

    /**
     * Clears the old source before replacing it. The new path combines the category id, the filter
     * id and requestFields.
     */
    private void loadRankingList(String currentFilterId) {
        if (listDataSourceSubject.getValue() != null) {
            ((ListDataSource) listDataSourceSubject.getValue()).clear();
        }
        listDataSourceSubject.onNext(new ListDataSource<Program>(
                damClient::getProgramList,
                null,
                damClient.buildRankingProgramListPath(category.getId(), currentFilterId, requestFields)
        ));
    }

    /**
     * Returns the list unchanged; pageView only serves to hold emissions back until a page view
     * has arrived.
     */
    private static List keepList(List list, Object pageView) {
        return list;
    }

    // 前回のリストから増えた分だけを取り出す
    private static List subListFrom(List prev, List curr) {
        // A list shorter than prev comes from a new data source and is taken whole.
        if (curr.size() < prev.size()) {
            return curr;
        }
        // Example: a prev of 20 and a curr of 50 give items 20 to 49. Equal sizes give an empty
        // list, which hasItems then filters out.
        return curr.subList(prev.size(), curr.size());
    }

    private static Boolean hasItems(List list) {
        return !list.isEmpty();
    }

    private void trackImpression(List list) {
        pageTracker.impression(mapToList(list));
    }

    /**
     * Runs on each page view. With no source it does nothing, with an empty list it requests the
     * first page, and otherwise it reports the whole current list as impressions.
     */
    private void onDataChanged(Object v) {
        ListDataSource dataSource = getListDataSource();
        if (dataSource == null) {
            return;
        }
        if (dataSource.getItemList().isEmpty()) {
            dataSource.fetchNextList();
        }
        else {
            pageTracker.impression(mapToList(dataSource.getItemList()));
        }
    }

    /**
     * Runs synchronously through toBlocking, because Observable.from over a list emits on the
     * calling thread. toList emits exactly one list even for empty input, so single always gets
     * one value.
     */
    private List<jp.co.weltalin.gyao.foundation.value.LinkUlt> mapToList(List list) {
        return (List) Observable
                .from(list)
                .map(ListItemMapper.a())
                .toList()
                .toBlocking()
                .single();
    }

    public void filterSelected(String id) {
        filterIdSubject.onNext(id);
    }

    /**
     * Needs a filter to have been selected. The premium_gyao filter has its own empty-result
     * message.
     */
    public String getNotFoundMessage() {
        if (getCurrentFilterId().equals("premium_gyao")) {
            return premiumNotFoundMessage;
        }
        return defaultNotFoundMessage;
    }

    @Override
    public void onAfterViews() {
        // Order matters: onPageViewLoaded reads the ad at index 0 and the page ULT at index 1. The
        // current filter id goes into both paths.
        List<DamClient.BatchParameter> parameters = Arrays.asList(
                new DamClient.BatchParameter("get", damClient.buildAdPath("ranking", category.getId(), (String) filterIdSubject.getValue())),
                new DamClient.BatchParameter("get", damClient.buildPageUltPath(null, "ranking", category.getId(), (String) filterIdSubject.getValue()))
        );

        // Failures are ignored. In that case pageViewSubject never emits, and neither impressions
        // nor the first fetch are triggered through it.
        subscriptions.add(
                damClient.batch(parameters)
                        .subscribe(
                                array -> onPageViewLoaded((JSONArray) array),
                                throwable -> ignoreError((Throwable) throwable)
                        )
        );
    }

    private void onPageViewLoaded(JSONArray array) {
        String adSpaceId = Ad.from(JsonUtil.getJSONObject(array, 0))
                .getSpaceId();
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(array, 1));

        pageTracker.pageView(adSpaceId, pageUlt);

        // The first emission releases the combineLatest in onCreateView, and every emission also
        // calls onDataChanged.
        pageViewSubject.onNext(this);
    }

    private static void ignoreError(Throwable t) {
        // エラーは無視する
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear unsubscribes everything and leaves the composite usable for new subscriptions.
        subscriptions.clear();
    }
}
