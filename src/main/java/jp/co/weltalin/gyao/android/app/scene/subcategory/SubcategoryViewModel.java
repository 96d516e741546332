/*
 * State behind a subcategory's program list: the title and subcategory id from the argument
 * bundle, a paged ListDataSource of programs, loading streams derived from its fetching flag, and
 * page-view tracking. setBundle must run before the getters and error() return useful values,
 * because it builds the data source and replaces the placeholder initialFetchCompleted and
 * additionalFetching streams. A batch request for ad and page data is combined with
 * afterViewsSubject, so tracking waits for onAfterViews. onDestroy clears that subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.subcategory;

import android.content.Context;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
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
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.SubcategoryArgument;

@EBean
public class SubcategoryViewModel extends ViewModel {
    @RootContext
    Context context;

    @Bean
    Router router;

    @Bean
    DamClient damClient;

    @Bean
    PageTracker pageTracker;

    private String subcategoryId;

    private ListDataSource<Program> listDataSource;

    String title;

    ObservableProperty sectionList = new ObservableProperty(new ArrayList<>());

    /**
     * Placeholder until setBundle replaces it; a caller that obtained this before setBundle keeps
     * the placeholder, which is never fed.
     */
    Observable<Boolean> initialFetchCompleted = PublishSubject.create();

    Observable<Boolean> additionalFetching = BehaviorSubject.create();

    private final PublishSubject<Object> afterViewsSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Builds the argument bundle under the TITLE and SUBCATEGORY keys that setBundle reads.
     */
    public static Bundle bundle(String title, String subcategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(SubcategoryArgument.TITLE.name(), title);
        bundle.putString(SubcategoryArgument.SUBCATEGORY.name(), subcategoryId);
        return bundle;
    }

    public ListDataSource<Program> getListDataSource() {
        return listDataSource;
    }

    public ObservableProperty getSectionList() {
        return sectionList;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getTitle() {
        return title;
    }

    public Observable<Boolean> getInitialFetchCompleted() {
        return initialFetchCompleted;
    }

    public Observable<Boolean> getAdditionalFetching() {
        return additionalFetching;
    }

    public void selectItem(Program program) {
        // Routes by the program's id.
        router.route(router.buildAppPlayUrl(program.getId()));
    }

    public Observable<DamClient.DamException> error() {
        return listDataSource.error().map(DamClient.DamException::throwExceptionOnUnauthorized);
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // The title falls back to "" when absent, while subcategoryId may be null, which later
        // suppresses tracking.
        title = bundle.getString(SubcategoryArgument.TITLE.name(), "");
        subcategoryId = bundle.getString(SubcategoryArgument.SUBCATEGORY.name());
        listDataSource = createListDataSource();
        // Emits the first false fetching value and completes. For example, if the flag delivers
        // true and then false, the one emission is that false.
        initialFetchCompleted = listDataSource.getFetching().asObservable()
                .filter(fetching -> !fetching).take(1);
        // skip(1) drops the first value each subscriber receives. For example, if a subscriber
        // receives true, false, true, false, it sees false, true, false.
        additionalFetching = listDataSource.getFetching().asObservable().skip(1);
        // Each setBundle call adds another tracking subscription; all of them stay active until
        // onDestroy.
        subscriptions.add(subscribeSections());
    }

    private ListDataSource<Program> createListDataSource() {
        Map<String, String> parameters = MapUtil.create(
                "fields", "id,title,images,hasFreeVideos,hasRentalVideos,hasPremiumGyaoVideos");
        Func1<String, Observable<HttpResponse<List<Program>>>> fetcher = damClient::getProgramList;
        // Pages through the subcategory's program list path, requesting only the listed fields.
        return new ListDataSource<>(fetcher,
                damClient.buildProgramListPathOfSubcategory(subcategoryId, parameters));
    }

    // Tracks the page view once the ad and page data are loaded and the views are ready
    private Subscription subscribeSections() {
        // A null subcategoryId yields no batch request and so no page view. afterViewsSubject does
        // not replay, so onAfterViews must emit after this subscription exists. The empty error
        // handler ends tracking silently on failure.
        return Observable.combineLatest(
                Observable.just(subcategoryId)
                        .filter(id -> id != null)
                        .map(this::buildBatchParameters)
                        .flatMap(damClient::batch),
                afterViewsSubject, (items, trigger) -> items)
                .subscribe(this::trackPageView,
                        throwable -> {});
    }

    /**
     * Element 0 requests the ad and element 1 requests the page ULT with no extra parameters;
     * trackPageView reads them in that order.
     */
    private List<DamClient.BatchParameter> buildBatchParameters(String subcategoryId) {
        return Arrays.asList(
                new DamClient.BatchParameter("get",
                        damClient.buildAdPath("subCategories", subcategoryId)),
                new DamClient.BatchParameter("get",
                        damClient.buildPageUltPath(null, "subCategories", subcategoryId)));
    }

    /**
     * Reads index 0 as the ad and index 1 as the page ULT, matching buildBatchParameters.
     */
    private void trackPageView(JSONArray items) {
        String spaceId = Ad.from(JsonUtil.getJSONObject(items, 0)).getSpaceId();
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(items, 1));
        pageTracker.pageView(spaceId, pageUlt);
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("programs");
        // Provides the trigger half of subscribeSections' combineLatest.
        afterViewsSubject.onNext(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
