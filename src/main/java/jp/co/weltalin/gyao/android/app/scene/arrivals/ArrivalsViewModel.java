/*
 * Drives the arrivals screen: one batch request returns the category list and the filter list, and
 * each category gets its own ArrivalsPageViewModel holding that same filter list.
 * filterSelectSubject carries the selected filter id between pages. Each page's distinct filter
 * ids go to a binder built on that subject, and ids on the subject pass a predicate built from
 * this model before they reach a handler; propagateFilter sends one id to every page. setBundle
 * supplies the title and the category and filter to start on, and currentCategoryIndex tracks the
 * selected tab.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.parser.Parser;
import jp.co.weltalin.gyao.foundation.value.Filter;
import jp.co.weltalin.gyao.foundation.value.Id;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ViewModelErrorMapper;
import unnamed.PageViewModelFactory;
import unnamed.ListPublisher;
import unnamed.FilterSubjectBinder;
import unnamed.FilterBroadcaster;
import unnamed.FilterPredicate;
import unnamed.FilterSelectionHandler;
import unnamed.LoadingStartHandler;
import unnamed.LoadingEndHandler;
import unnamed.BatchSuccessHandler;
import unnamed.BatchErrorHandler;
import unnamed.CategoryIndexReducer;
import unnamed.FilterIndexReducer;
import unnamed.BundleKey;

@EBean
public class ArrivalsViewModel extends ViewModel {
    private String title;

    /**
     * Null until parseArrivalsData sets it from initialCategoryId; selectCategory changes it
     * later.
     */
    private Integer currentCategoryIndex;

    private String initialFilterId;

    private String initialCategoryId;

    /**
     * Keys are the BundleKey constant names, the same ones that setBundle reads.
     */
    public static Bundle bundle(String title, String initialCategoryId, String initialFilterId) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.TITLE.name(), title);
        bundle.putString(BundleKey.CATEGORY.name(), initialCategoryId);
        bundle.putString(BundleKey.FILTER.name(), initialFilterId);
        return bundle;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCurrentCategoryIndex() {
        return currentCategoryIndex;
    }

    public String getInitialFilterId() {
        return initialFilterId;
    }

    public String getInitialCategoryId() {
        return initialCategoryId;
    }

    /**
     * The title defaults to an empty string. Missing category or filter ids stay null, and a null
     * id matches no entry, so the index lookups fall back to 0.
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        title = bundle.getString(BundleKey.TITLE.name(), "");
        initialCategoryId = bundle.getString(BundleKey.CATEGORY.name());
        initialFilterId = bundle.getString(BundleKey.FILTER.name());
    }

    @RootContext
    Context context;

    /**
     * A publish subject, so ids sent before onAfterInject subscribes are not kept.
     */
    private PublishSubject<String> filterSelectSubject = PublishSubject.create();

    /**
     * Starts at false, so a new subscriber gets a value at once.
     */
    private BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);

    /**
     * getValue is null until the page models are built; hasPageViewModels tests for that.
     */
    private BehaviorSubject<List<ArrivalsPageViewModel>> pageViewModelsSubject = BehaviorSubject.create();

    @Bean
    DamClient damClient;

    @Bean
    Router router;

    @Bean
    PageTracker pageTracker;

    Observable<Boolean> loadingObservable() {
        return loadingSubject.asObservable();
    }

    Observable<List<ArrivalsPageViewModel>> pageViewModelsObservable() {
        return pageViewModelsSubject.asObservable();
    }

    public List<ArrivalsPageViewModel> getPageViewModelList() {
        return pageViewModelsSubject.getValue();
    }

    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public Observable error() {
        return errorSubject.asObservable().map(ViewModelErrorMapper.create());
    }

    private final PublishSubject<ArrivalsViewModel> readySubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Must run before fetch; otherwise the initial filter id sent at the end of parseArrivalsData
     * has no subscriber and is lost.
     */
    @Override
    public void onAfterInject() {
        super.onAfterInject();
        // ページの ViewModel が揃ってから、選択されたフィルタを全ページに伝える
        subscriptions.add(
            filterSelectSubject.asObservable()
            .filter(FilterPredicate.create(this))
            .subscribe(FilterSelectionHandler.create(this))
        );
    }

    /**
     * True once the page list is published, whatever the id.
     */
    private Boolean hasPageViewModels(String filterId) {
        return pageViewModelsSubject.getValue() != null;
    }

    /**
     * Needs the page list to be published already; the id goes to each page through a broadcaster
     * built from it.
     */
    private void propagateFilter(String filterId) {
        Observable.from(pageViewModelsSubject.getValue())
                .forEach(FilterBroadcaster.create(filterId));
    }

    private static void applyFilter(String filterId, ArrivalsPageViewModel vm) {
        vm.filterSelected(filterId);
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("arrivals");
        readySubject.onNext(this);
    }

    /**
     * Result 0 is the category id list and result 1 is the filter list, the order that
     * parseArrivalsData reads. The subscription is kept in subscriptions, so onDestroy cancels a
     * request still in flight.
     */
    public void fetch() {
        List<DamClient.BatchParameter> requestList = Arrays.asList(
            new DamClient.BatchParameter("get", damClient.buildArrivalsIdListPath()),
            new DamClient.BatchParameter("get", damClient.buildArrivalsFilterListPath())
        );
        subscriptions.add(
            damClient.batch(requestList)
                .doOnSubscribe(LoadingStartHandler.create(this))
                .doOnTerminate(LoadingEndHandler.create(this))
                .subscribe(
                    BatchSuccessHandler.create(this),
                    BatchErrorHandler.create(errorSubject)
                )
        );
    }

    private void showLoading() {
        loadingSubject.onNext(true);
    }

    private void hideLoading() {
        loadingSubject.onNext(false);
    }

    /**
     * カテゴリとカテゴリに含まれるフィルタを取得して反映
     */
    private void parseArrivalsData(JSONArray results) {
        // Each array is turned back into JSON text and parsed as a list of the given type.
        List<Id> subcategories = Parser.parseArray(Id.class, JsonUtil.getJSONArray(results, 0).toString());

        // カテゴリのindexを保持
        currentCategoryIndex = getTabIndexByCategoryId(subcategories, initialCategoryId);

        // Both lists are parsed before the page models are made, so every model gets this filter
        // list. Building runs synchronously through toBlocking, so the page list is published
        // before the initial filter id is sent. If initialFilterId matches no filter, index 0 is
        // used, so the filter list must not be empty.
        List<Filter> filters = Parser.parseArray(Filter.class, JsonUtil.getJSONArray(results, 1).toString());

        // カテゴリに紐づく ViewModel を作って選択に連動
        Observable.from(subcategories)
            .map(PageViewModelFactory.create(this, filters))
            .toList()
            .toBlocking()
            .subscribe(ListPublisher.create(pageViewModelsSubject));

        // フィルタの初期選択内容を伝播
        filterSelectSubject.onNext(
            filters.get(
                getFilterIndexByFilterId(filters, initialFilterId)
            ).getId()
        );
    }

    /**
     * Calls onAfterInject and then init, then feeds the page's filter ids into this model. That
     * subscription is held here, so this model's onDestroy ends it.
     */
    private ArrivalsPageViewModel createPageViewModel(List filters, Id subcategory) {
        ArrivalsPageViewModel viewModel =
            ArrivalsPageViewModel_.getInstance_(context);

        viewModel.onAfterInject();
        viewModel.init(
            subcategory,
            filters
        );
        // If an id reaching the page equals the one it already holds, distinctUntilChanged emits
        // nothing, so the same id is not sent back into filterSelectSubject from here.
        subscriptions.add(
            viewModel.currentFilterId()
                .distinctUntilChanged()
                .subscribe(FilterSubjectBinder.create(
                    filterSelectSubject)
                )
        );
        return viewModel;
    }

    /**
     * A blocking reduce seeded with 0, so an empty list gives 0.
     */
    public static int getTabIndexByCategoryId(List<Id> subcategories, String id) {
        return (Integer) Observable.from(subcategories).reduce(
            0, CategoryIndexReducer.create(id, subcategories)
        ).toBlocking().single();
    }

    /**
     * As a reduce step, it keeps previous unless this entry's id equals id; on a match it returns
     * the entry's index from indexOf. For example, over ids a, b, c with id b and seed 0, the
     * steps give 0, then 1, then 1. getId must not return null.
     */
    private static Integer indexOfCategory(String id, List<Id> subcategories, Integer previous, Id subcategory) {
        if (subcategory.getId().equals(id)) {
            return subcategories.indexOf(subcategory);
        } else {
            return previous;
        }
    }

    public static int getFilterIndexByFilterId(List<Filter> filterList, String filterId) {
        return (Integer) Observable.from(filterList).reduce(
            0, FilterIndexReducer.create(filterId, filterList)
        ).toBlocking().single();
    }

    /**
     * Follows the same rule as indexOfCategory, applied to filters; getId must not return null.
     */
    private static Integer indexOfFilter(String id, List<Filter> filterList, Integer previous, Filter filter) {
        if (filter.getId().equals(id)) {
            return filterList.indexOf(filter);
        } else {
            return previous;
        }
    }


    /**
     * Only records the index; page models and filters are left untouched.
     */
    public void selectCategory(Integer position) {
        currentCategoryIndex = position;
    }

    /**
     * Ends the filter wiring, every page's feed into filterSelectSubject, and any fetch still
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Static entry points to the private methods, for callers outside this class.
     */
    public static Boolean checkPageViewModels(ArrivalsViewModel viewModel, String filterId) {
        return viewModel.hasPageViewModels(filterId);
    }

    public static Integer indexOfFilterFor(String id, List filterList, Integer previous, Filter filter) {
        return indexOfFilter(id, filterList, previous, filter);
    }

    public static Integer indexOfCategoryFor(String id, List subcategories, Integer previous, Id subcategory) {
        return indexOfCategory(id, subcategories, previous, subcategory);
    }

    public static ArrivalsPageViewModel createPageViewModelFor(ArrivalsViewModel viewModel, List filters, Id subcategory) {
        return viewModel.createPageViewModel(filters, subcategory);
    }

    public static void selectFilter(String filterId, ArrivalsPageViewModel vm) {
        applyFilter(filterId, vm);
    }

    public static void showLoadingOf(ArrivalsViewModel viewModel) {
        viewModel.showLoading();
    }

    public static void parseArrivalsDataFor(ArrivalsViewModel viewModel, JSONArray results) {
        viewModel.parseArrivalsData(results);
    }

    public static void hideLoadingOf(ArrivalsViewModel viewModel) {
        viewModel.hideLoading();
    }

    public static void propagateFilterFor(ArrivalsViewModel viewModel, String filterId) {
        viewModel.propagateFilter(filterId);
    }
}
