/*
 * Holds the state behind a program search screen: the query from the argument bundle, a paged
 * program list built from that query, and page-view tracking. setBundle publishes the query into
 * querySubject and emits a new data source on listSubject, clearing the previous one first.
 * onAfterInject subscribes to a stream that combines the latest query with searchTrigger. The ad
 * and page batch request therefore fires only once a query exists and onAfterViews has emitted,
 * and it fires again on each later emission of either. The tracking subscription lives in a
 * CompositeSubscription that onDestroy clears.
 */
package jp.co.weltalin.gyao.android.app.scene.search;

import android.content.Context;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.PageUlt;
import jp.co.weltalin.gyao.foundation.value.Program;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.SearchArgument;

@EBean
public class SearchViewModel extends ViewModel {
    @RootContext
    Context context;

    @Bean
    Router router;

    @Bean
    DamClient damClient;

    @Bean
    PageTracker pageTracker;

    /**
     * Keeps the latest query so getQuery and the request parameters can read it synchronously with
     * getValue; it holds null until setBundle runs.
     */
    private final BehaviorSubject<String> querySubject = BehaviorSubject.create();

    /**
     * Empty until setBundle emits the first data source, so getListDataSource returns null before
     * that and error() fails when it dereferences the value.
     */
    private final BehaviorSubject<ListDataSource<Program>> listSubject = BehaviorSubject.create();

    /**
     * A PublishSubject does not replay, so an onAfterViews emission made before onAfterInject
     * subscribes is lost and no page view is tracked for it.
     */
    private final PublishSubject<Object> searchTrigger = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Builds the argument bundle under the SearchArgument.QUERY key that setBundle reads back.
     */
    public static Bundle bundle(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(SearchArgument.QUERY.name(), query);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // The parameters map below reads querySubject.getValue(), so this emission must come
        // first; the bundle passed in must be non-null.
        querySubject.onNext(bundle.getString(SearchArgument.QUERY.name()));

        Func1<String, Observable<HttpResponse<List<Program>>>> fetcher = damClient::getProgramList;
        Map<String, String> parameters = MapUtil.create(
                "query", querySubject.getValue(),
                "fields", "id,title,images,serviceId,hasFreeVideos,hasRentalVideos,hasPremiumGyaoVideos");
        // When setBundle runs again, the previous source is cleared before the source for the new
        // query is emitted to listDataSource() subscribers.
        if (listSubject.getValue() != null) {
            listSubject.getValue().clear();
        }
        listSubject.onNext(new ListDataSource<>(fetcher, damClient.buildSearchProgramListPath(parameters)));
    }

    public String getQuery() {
        return querySubject.getValue();
    }

    public Observable<ListDataSource<Program>> listDataSource() {
        return listSubject.asObservable();
    }

    public ListDataSource<Program> getListDataSource() {
        return listSubject.getValue();
    }

    public void selectItem(Program program) {
        router.route(router.buildAppPlayUrl(program));
    }

    /**
     * Reads whichever source is current at call time, so setBundle must have run; a source emitted
     * later is not followed by an observable obtained earlier.
     */
    public Observable<DamClient.DamException> error() {
        return listSubject.getValue().error().map(DamClient.DamException::throwExceptionOnUnauthorized);
    }

    @Override
    public void onAfterInject() {
        CompositeSubscription s = subscriptions;
        // Track the page view once a query is set and the views are ready
        Observable<String> parameterized = Observable.combineLatest(
                querySubject.asObservable(), searchTrigger.asObservable(), (query, trigger) -> query);
        // Each combined query becomes two batch requests, damClient.batch returns the JSON array
        // and trackPageView consumes it. The empty error handler means one failure ends the stream
        // silently, with no further tracking.
        s.add(parameterized
                .map(this::buildBatchParameters)
                .flatMap(damClient::batch)
                .subscribe(this::trackPageView,
                        throwable -> {}));
    }

    /**
     * The order is fixed: the ad request is element 0 and the page ULT request is element 1, which
     * is the indexing that trackPageView relies on.
     */
    private List<DamClient.BatchParameter> buildBatchParameters(String query) {
        return Arrays.asList(
                new DamClient.BatchParameter("get", damClient.buildAdPath("searchResult")),
                new DamClient.BatchParameter("get", damClient.buildPageUltPath(
                        MapUtil.create("query", query),
                        "searchResult")));
    }

    /**
     * Index 0 is read as the ad and index 1 as the page ULT, matching the order from
     * buildBatchParameters.
     */
    private void trackPageView(JSONArray items) {
        String spaceId = Ad.from(JsonUtil.getJSONObject(items, 0)).getSpaceId();
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(items, 1));
        pageTracker.pageView(spaceId, pageUlt);
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("search");
        // Supplies the trigger half of the combineLatest in onAfterInject, so tracking starts once
        // a query is also present.
        searchTrigger.onNext(this);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes everything but leaves the composite usable, so a later onAfterInject
        // can still add to it.
        subscriptions.clear();
    }
}
