/*
 * Hosts the ranking screen. fetch loads the category ids and the filter list in one batch, creates
 * a RankingPageViewModel for each category, publishes that list and then pushes the initial
 * filter. Filter ids travel both ways through filterIdSubject: a page's change is forwarded to the
 * subject and from there applied to every page, so all tabs share one filter. The bundle carries
 * the title and the initial category and filter ids. onDestroy clears all subscriptions, including
 * those on the pages.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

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
import unnamed.BundleKey;

@EBean
public class RankingViewModel extends ViewModel {

    @RootContext Context context;

    @Bean
    DamClient damClient;
    @Bean
    Router router;
    @Bean
    PageTracker pageTracker;

    /**
     * Index of the selected tab; it stays null until the tabs load or selectCategory is called.
     */
    private Integer currentCategoryIndex;
    private String initialCategoryId;
    private String initialFilterId;
    private String title;
    /**
     * Carries filter ids both ways between this model and its pages. It does not replay, so an id
     * sent before anyone subscribes is lost.
     */
    private PublishSubject filterIdSubject = PublishSubject.create();
    /**
     * Starts at false, so loading() reports "not loading" before fetch runs.
     */
    private BehaviorSubject loadingSubject = BehaviorSubject.create(false);
    private BehaviorSubject pageViewModelListSubject = BehaviorSubject.create();
    private final PublishSubject afterViewsSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PublishSubject errorSubject = PublishSubject.create();

    /**
     * Packs under BundleKey names the values that setBundle later reads back.
     */
    public static Bundle bundle(String title, String categoryId, String filterId) {
        Bundle b = new Bundle();
        b.putString(BundleKey.TITLE.name(), title);
        b.putString(BundleKey.CATEGORY.name(), categoryId);
        b.putString(BundleKey.FILTER.name(), filterId);
        return b;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCurrentCategoryIndex() { return currentCategoryIndex; }

    public String getInitialFilterId() {
        return initialFilterId;
    }

    public String getInitialCategoryId() {
        return initialCategoryId;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // The title defaults to an empty string. A missing category or filter id stays null, and
        // the index lookups then fall back to 0.
        title = bundle.getString(BundleKey.TITLE.name(), "");
        initialCategoryId = bundle.getString(BundleKey.CATEGORY.name());
        initialFilterId = bundle.getString(BundleKey.FILTER.name());
    }

    Observable loading() { return loadingSubject.asObservable(); }

    Observable observePageViewModelList() {
        return pageViewModelListSubject.asObservable(); }

    public List getPageViewModelList() {
        return (List) pageViewModelListSubject.getValue();
    }

    public Observable error() {
        return errorSubject.asObservable()
                .map(ViewModelErrorMapper.a());
    }

    @Override
    public void onAfterInject() {
        super.onAfterInject();

        // Drops filter ids until the page list exists, then applies each one to every page.
        subscriptions.add(
                filterIdSubject
                        .asObservable()
                        .filter(currentFilterId -> isLoaded((String) currentFilterId))
                        .subscribe(currentFilterId -> filterAllViewModels((String) currentFilterId))
                );
    }

    /**
     * Only whether the page list has been published matters here, not the filter id passed in.
     */
    private Boolean isLoaded(String currentFilterId) {
        return pageViewModelListSubject.getValue() != null;
    }

    /**
     * This method is re-entered. A page that takes a new id sends it back here through its link
     * from createPageViewModel, which starts a nested pass. distinctUntilChanged on each page ends
     * this once every page holds the id. Example with three pages, after page 0 picks x: pages 1
     * and 2 each send x back once, and the nested passes then find all pages already at x.
     */
    private void filterAllViewModels(String currentFilterId) {
        Observable.from((Iterable) pageViewModelListSubject.getValue())
                .forEach(viewModel -> applyFilter(currentFilterId, (RankingPageViewModel) viewModel));
    }

    private static void applyFilter(String currentFilterId, RankingPageViewModel viewModel) {
        viewModel.filterSelected(currentFilterId);
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("ranking");

        afterViewsSubject.onNext(this);
    }

    /**
     * Order matters: onTabsLoaded reads the ranking ids at index 0 and the filters at index 1.
     * Loading is shown on subscribe and hidden on completion or error, and errors go to error().
     */
    public void fetch() {
        List<DamClient.BatchParameter> parameters = Arrays.asList(
                new DamClient.BatchParameter("get", damClient.buildRankingIdListPath()),
                new DamClient.BatchParameter("get", damClient.buildRankingFilterListPath())
        );

        subscriptions.add(damClient.batch(parameters)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> hideLoading())
                .subscribe(
                        array -> onTabsLoaded((JSONArray) array),
                        errorSubject::onNext
                ));
    }

    private void showLoading() {
        loadingSubject.onNext(true);
    }

    private void hideLoading() {
        loadingSubject.onNext(false);
    }

    private void onTabsLoaded(JSONArray array) {

        List<Id> idList = Parser.parseArray(Id.class, JsonUtil.getJSONArray(array, 0).toString());
        currentCategoryIndex = getTabIndexByCategoryId(idList, initialCategoryId);

        List<Filter> filterList = Parser.parseArray(Filter.class, JsonUtil.getJSONArray(array, 1).toString());

        // toBlocking runs the mapping on this thread and publishes the whole list in one emission.
        Observable.from(idList)
                .map(category -> createPageViewModel(filterList, category))
                .toList()
                .toBlocking()
                .subscribe(pageViewModelListSubject::onNext);

        // The page list is published before this call, so isLoaded passes and the initial filter
        // reaches every new page. filterList must be non-empty, because an unmatched or absent id
        // maps to index 0.
        filterIdSubject.onNext(filterList.get(getFilterIndexByFilterId(filterList, initialFilterId)).getId());
    }

    /**
     * Each page is created with the root context, given onAfterInject directly, and initialised
     * with its category and the shared filter list. It is then linked so its own filter changes go
     * to filterIdSubject, and this model's subscriptions own that link.
     */
    private RankingPageViewModel createPageViewModel(List filterList, Id category) {
        RankingPageViewModel viewModelClone = RankingPageViewModel_.getInstance_(context);
        viewModelClone.onAfterInject();
        viewModelClone.init(category, filterList);
        subscriptions.add(
                viewModelClone.currentFilterId()
                        .distinctUntilChanged()
                        .subscribe(filterIdSubject::onNext)
        );

        return viewModelClone;
    }

    /**
     * Folds over the list starting from 0 and replaces the result on each id match. The last match
     * wins, and no match, an empty list or a null id all give 0. Example: with ids a, b, c,
     * looking up b gives 1 and looking up z gives 0.
     */
    public static int getTabIndexByCategoryId(List<Id> categories, String categoryId) {
        return Observable
                .from(categories)
                .reduce(0, (index, category) -> selectTabIndex(categoryId, categories, index, category))
                .toBlocking()
                .single();
    }

    private static Integer selectTabIndex(String categoryId, List<Id> categories, Integer index, Id category) {
        // indexOf returns the position of the first element equal to the matched one.
        if (category.getId().equals(categoryId)) {
            return categories.indexOf(category);
        }

        return index;
    }

    /**
     * Same fold as getTabIndexByCategoryId, applied to filter ids.
     */
    public static int getFilterIndexByFilterId(List<Filter> filters, String filterId) {
        return Observable
                .from(filters)
                .reduce(0, (index, filter) -> selectFilterIndex(filterId, filters, index, filter))
                .toBlocking()
                .single();
    }

    private static Integer selectFilterIndex(String filterId, List<Filter> filters, Integer index, Filter filter) {
        if (filter.getId().equals(filterId)) {
            return filters.indexOf(filter);
        }

        return index;
    }

    /**
     * Only stores the index; it starts no loading.
     */
    public void selectCategory(Integer index) {
        currentCategoryIndex = index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }
}
