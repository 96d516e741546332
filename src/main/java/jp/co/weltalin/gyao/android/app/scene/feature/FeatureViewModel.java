/*
 * Drives a screen of feature tabs: it loads the tab id list, then requests each tab's sections, ad
 * and page tracking data in two batches, one for the initially chosen category and one for the
 * rest. Each tab gets its own BehaviorSubject of sections, published in tab order through
 * observeTabObservables, while tabViews holds the per-tab tracking data used for page views,
 * impressions and clicks. onAfterInject wires the streams and starts the fetch. setBundle must
 * have set the initial category before the tab ids arrive, and onAfterViews must run after
 * onAfterInject because viewsReadySubject keeps no value.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.LinkUlt;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.Id;
import jp.co.weltalin.gyao.foundation.value.PageUlt;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.javatuples.Pair;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.FeatureArgs;
import unnamed.FeatureTabTracking;

@EBean
public class FeatureViewModel extends ViewModel {

    /**
     * Builds the arguments that setBundle reads back; both use FeatureArgs.CATEGORY.name() as the
     * key for the category id.
     */
    public static Bundle bundle(final String category) {
        Bundle b = new Bundle();
        b.putString(FeatureArgs.CATEGORY.name(), category);
        return b;
    }

    @RootContext Context context;
    @Bean DamClient damClient;
    @Bean Router router;
    @Bean EventTracker eventTracker;

    // 最初に表示するカテゴリIDを保持
    private String initialCategoryId;
    // 選択されたタブ
    private BehaviorSubject<String> categorySubject = BehaviorSubject.create();
    // 読み込み中のサーキュラーを表示するかどうか
    BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);

    // セクション（タブ）
    private List<BehaviorSubject<List<Feature.Section>>> sectionSubjects = new ArrayList<>();

    /**
     * Emits the list of per-tab section streams, each at the same index as its id in
     * tabIdsSubject.
     */
    private BehaviorSubject<List<Observable<List<Feature.Section>>>> tabObservablesSubject = BehaviorSubject.create();
    /**
     * Starts with an empty list so getValue is never null before the ids arrive; onAfterInject
     * filters that empty value out, so tab loading waits for a non-empty id list.
     */
    private BehaviorSubject<List<Id>> tabIdsSubject = BehaviorSubject.create(new ArrayList<>());
    /**
     * Per-tab tracking data indexed like the tab ids; applyTabs replaces it with a list sized to
     * the tab count, and the bind methods fill each slot as its data arrives.
     */
    private List<FeatureTabTracking> tabViews = new ArrayList<>();

    /**
     * A PublishSubject keeps no value, so an emission from onAfterViews before onAfterInject has
     * subscribed would be lost and no page view would be tracked.
     */
    private final PublishSubject<ViewModel> viewsReadySubject = PublishSubject.create();
    // タブが読み込まれた（2回目以降）
    private final PublishSubject<ViewModel> otherTabsLoadedSubject = PublishSubject.create();
    // タブが読み込まれた（初回）
    private final PublishSubject<ViewModel> firstTabLoadedSubject = PublishSubject.create();
    /**
     * Collects failures from the id fetch and from both tab batches.
     */
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    /**
     * Holds every subscription made here so onDestroy can drop them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    // フェッチ開始時間
    private long fetchStartTime;

    String title;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the latest selected category, or null until one has been pushed.
     */
    public String getCurrentCategoryId() {
        return categorySubject.getValue();
    }

    public String getInitialCategoryId() {
        return initialCategoryId;
    }

    public long getFetchStartTime() {
        return fetchStartTime;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // initialCategoryId is read back from the subject's value; the bundle value may be null,
        // which isInitialCategory accounts for.
        categorySubject.onNext(bundle.getString(FeatureArgs.CATEGORY.name()));
        this.initialCategoryId = categorySubject.getValue();
    }

    Observable<Boolean> observeLoading() {
        return loadingSubject.asObservable();
    }

    Observable<List<Observable<List<Feature.Section>>>> observeTabObservables() {
        return tabObservablesSubject.asObservable();
    }

    // タブを選択するUIを表示するためのデータ
    Observable<List<Id>> observeTabIds() {
        return tabIdsSubject.asObservable();
    }

    /**
     * Each Throwable from a request reaches subscribers as the DamException it carries.
     */
    public Observable<DamClient.DamException> error() {
        return errorSubject.asObservable().map(DamClient.DamException::from);
    }

    // ユーザが項目を選択した場合
    public void selectItem(final CatalogItem catalogItem) {
        // The click is recorded with the tracker of the current category's tab; if that category
        // is not among the tab ids, the tracker of tab 0 is used.
        final int tabIndex = getTabIndexById(categorySubject.getValue());
        tabViews.get(tabIndex).getPageTracker().click(catalogItem.getLinkUlt());
        router.route(catalogItem.getUrl());
    }

    // タブ一覧のデータ取得
    private void fetchFeatureIds() {
        String path = damClient.buildFeatureIdListPath(null);
        Observable<List<Id>> o = damClient.getFeatureIdList(path);
        // Ids go to applyTabs; a failure goes to errorSubject and no tabs are built.
        subscriptions.add(o.subscribe(this::applyTabs, errorSubject::onNext));
    }

    /**
     * tabViews is sized before tabIdsSubject emits, since that emission starts the tab fetches
     * whose results are written into tabViews by index.
     */
    private void applyTabs(List<Id> ids) {
        tabViews = FeatureTabTracking.createList(context, ids.size());
        tabIdsSubject.onNext(ids);
        final List<Observable<List<Feature.Section>>> subjects = createTabSubjects(ids.size());
        tabObservablesSubject.onNext(subjects);
    }

    /**
     * Each tab gets a BehaviorSubject, so a view subscribing after its data arrived still receives
     * the last sections; the subjects are appended to sectionSubjects in the same order as the
     * returned observables.
     */
    private List<Observable<List<Feature.Section>>> createTabSubjects(int size) {
        List<Observable<List<Feature.Section>>> ret = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final BehaviorSubject<List<Feature.Section>> subject = BehaviorSubject.create();
            sectionSubjects.add(subject);
            ret.add(subject.asObservable());
        }
        return ret;
    }

    // 最初のタブのデータ取得
    private void fetchFirstTab() {
        // Three requests in a fixed order, sections, ad, then page tracking data; bindFirstTab
        // reads the reply at positions 0, 1 and 2 accordingly.
        final List<DamClient.BatchParameter> parameters = new ArrayList<>();
        parameters.add(new DamClient.BatchParameter("get", damClient.buildFeaturePath(this.initialCategoryId, null)));
        parameters.add(new DamClient.BatchParameter("get", damClient.buildAdPath("features", this.initialCategoryId)));
        parameters.add(new DamClient.BatchParameter("get", damClient.buildPageUltPath(null, "features", this.initialCategoryId)));
        // The loading indicator is shown on subscribe and hidden when the batch completes or
        // fails, so it covers only this first-tab request.
        subscriptions.add(Observable.just(parameters)
                .flatMap(damClient::batch)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(this::bindFirstTab, errorSubject::onNext));
    }

    private void showLoading() {
        loadingSubject.onNext(true);
    }

    private void hideLoading() {
        loadingSubject.onNext(false);
    }

    // 最初に表示するタブに値をセットする
    private void bindFirstTab(final JSONArray response) {
        // If initialCategoryId is not among the tab ids, this data lands in tab 0.
        final int tabIndex = getTabIndexById(this.initialCategoryId);

        final List<Feature.Section> sections = Feature.Section.from(JsonUtil.getJSONArray(response, 0));

        final Ad ad = Ad.from(JsonUtil.getJSONObject(response, 1));
        final String spaceId = ad.getSpaceId();

        final PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(response, 2));

        // ユーザに表示されているリンクの一覧
        //　重複している場合もそのままにしておく
        final List<LinkUlt> linkUlts = collectLinkUlts(sections);

        // Tracking data is stored before the sections and the load event go out, so a page view
        // triggered by the load finds it in place.
        tabViews.set(tabIndex, new FeatureTabTracking(context, spaceId, pageUlt, linkUlts));
        sectionSubjects.get(tabIndex).onNext(sections);
        firstTabLoadedSubject.onNext(this);
    }

    // 最初のタブ以外のデータ取得
    private void fetchOtherTabs() {
        // Builds three requests per tab other than the initial one, in tab order, which is the
        // order bindOtherTabs walks to match reply groups to tabs.
        final List<DamClient.BatchParameter> parameters = new ArrayList<>();
        for (Id id : tabIdsSubject.getValue()) {
            if (id.getId().equals(this.initialCategoryId)) continue;
            parameters.add(new DamClient.BatchParameter("get", damClient.buildFeaturePath(id.getId(), null)));
            parameters.add(new DamClient.BatchParameter("get", damClient.buildAdPath("features", id.getId())));
            parameters.add(new DamClient.BatchParameter("get", damClient.buildPageUltPath(null, "features", id.getId())));
        }
        subscriptions.add(Observable.just(parameters)
                .flatMap(damClient::batch)
                .subscribe(this::bindOtherTabs, errorSubject::onNext));
    }

    // 最初に表示していないタブに値をセットする
    private void bindOtherTabs(final JSONArray response) {
        // Counts reply groups; it advances only for tabs that were requested.
        int i = 0;

        // Reply group i holds entries 3i to 3i+2 and goes to the next tab that is not the initial one.
        // With four tabs and the initial one at index 1, groups 0, 1 and 2 go to tabs 0, 2 and 3.
        for (int targetTabIndex = 0; targetTabIndex < tabIdsSubject.getValue().size(); targetTabIndex++) {
            // initialCategoryId の時に既にデータをセットしているので飛ばす
            if (tabIdsSubject.getValue().get(targetTabIndex).getId().equals(this.initialCategoryId)) {
                continue;
            }

            final List<Feature.Section> sections = Feature.Section.from(JsonUtil.getJSONArray(response, i * 3));

            final Ad ad = Ad.from(JsonUtil.getJSONObject(response, i * 3 + 1));
            final String spaceId = ad.getSpaceId();

            final PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(response, i * 3 + 2));

            // ユーザに表示されているリンクの一覧
            // 重複している場合もそのままにしておく
            final List<LinkUlt> linkUlts = collectLinkUlts(sections);

            tabViews.set(targetTabIndex, new FeatureTabTracking(context, spaceId, pageUlt, linkUlts));
            sectionSubjects.get(targetTabIndex).onNext(sections);
            i++;
        }
        // Emitted after every non-initial tab is bound; this releases tracking for a selected
        // non-initial tab and the fetch-time event.
        otherTabsLoadedSubject.onNext(this);
    }

    /**
     * Returns the position of the first id equal to the given one, or 0 when none matches or the
     * list is empty; with ids a, b, c, looking up c gives 2 and x gives 0.
     */
    public int getTabIndexById(final String id) {
        for (Id i : tabIdsSubject.getValue()) {
            if (i.getId().equals(id)) {
                return tabIdsSubject.getValue().indexOf(i);
            }
        }
        return 0;
    }

    public String getTabIdByIndex(final int index) {
        // Throws IndexOutOfBoundsException for an index outside the current tab list.
        return tabIdsSubject.getValue().get(index).getId();
    }

    /**
     * Lists, section by section, the section link when its URL is non-empty, then every item of
     * that section; two sections with a linked header and two items each give six entries.
     */
    private List<LinkUlt> collectLinkUlts(final List<Feature.Section> sections) {
        final List<LinkUlt> linkUlts = new ArrayList<>();
        for (Feature.Section section : sections) {
            Item link = section.getLink();
            // アイテムとして表示出来ないリンクの場合もULTにセット
            if (!link.getUrl().isEmpty()) {
                linkUlts.add(link.getLinkUlt());
            }
            for (Item item : section.getItemList()) {
                linkUlts.add(item.getLinkUlt());
            }
        }
        return linkUlts;
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("features");
        viewsReadySubject.onNext(this);
    }

    @Override
    public void onAfterInject() {
        // Passes on each selected category once the first tab has loaded, and only while it equals
        // the initial category, so tracking of the initial tab waits for its data.
        Observable<String> changedCategory1 = Observable.combineLatest(
                this.firstTabLoadedSubject.asObservable(),
                this.categorySubject.asObservable(),
                (o1, o2) -> o2
        ).filter(this::isInitialCategory);

        // The same for the other tabs: a non-initial category is passed on only after the
        // other-tabs batch has been bound.
        Observable<String> changedCategory2 = Observable.combineLatest(
                this.otherTabsLoadedSubject.asObservable(),
                this.categorySubject.asObservable(),
                (o1, o2) -> o2
        ).filter(this::isNotInitialCategory);

        // 選択中のタブの位置
        Observable<Integer> selectedTabIndex = Observable.merge(changedCategory1, changedCategory2).map(this::getTabIndexById);

        // 初回タブ読み込み
        Observable<Long> firstTabLoadedTime = this.firstTabLoadedSubject.asObservable().map(o -> System.currentTimeMillis());

        // 2回目以降タブ読み込み
        Observable<Long> otherTabsLoadedTime = this.otherTabsLoadedSubject.asObservable().map(o -> System.currentTimeMillis());

        // フェッチタイム
        this.subscriptions.add(
                Observable.combineLatest(firstTabLoadedTime, otherTabsLoadedTime, Pair::with).subscribe(this::sendFetchTime)
        );

        // ページトラッキング
        fetchStartTime = System.currentTimeMillis();
        // A page view needs both a selected tab whose data has loaded and views that are ready;
        // after that, each further qualifying selection tracks again.
        this.subscriptions.add(
                // タブの読み込みとビューの準備が済んだらページトラッキングを行う
                Observable.combineLatest(selectedTabIndex, this.viewsReadySubject, (tabIndex, viewModel) -> tabIndex)
                        .subscribe(this::trackPage)
        );

        // タブ一覧の取得が完了したら、タブ毎のデータ取得開始
        this.subscriptions.add(
                this.tabIdsSubject.asObservable()
                        .filter(FeatureViewModel::isNotEmpty)
                        .subscribe(this::fetchAllTabs)
        );

        // Started last so every subscription above is in place before any result can arrive.
        fetchFeatureIds();
    }

    /**
     * category may be null; a null selection matches only a null initial category.
     */
    private Boolean isInitialCategory(String category) {
        return TextUtils.equals(category, this.initialCategoryId);
    }

    private Boolean isNotInitialCategory(String category) {
        return !TextUtils.equals(category, this.initialCategoryId);
    }

    /**
     * Receives the first-tab and other-tabs load times once both loads have happened and sends
     * each as milliseconds since fetchStartTime, which is set just before the id fetch and so
     * includes it; starting at 1000 with loads at 1400 and 2100 sends initial 400 and other 1100.
     */
    private void sendFetchTime(final Pair<Long, Long> pair) {
        eventTracker.event("feature_fetch_time", MapUtil.create(new String[]{
                "ct",
                initialCategoryId,
                "initial",
                String.valueOf(pair.getValue0() - fetchStartTime),
                "other",
                String.valueOf(pair.getValue1() - fetchStartTime)
        }));
    }

    /**
     * Reads the tracking data stored for the tab by the bind methods and sends a page view, then
     * impressions for all its links.
     */
    private void trackPage(final Integer tabIndex) {
        final FeatureTabTracking tabView = tabViews.get(tabIndex);
        final PageTracker tracker = tabView.getPageTracker();
        tracker.pageView(tabView.getSpaceId(), tabView.getPageUlt());
        tracker.impression(tabView.getLinkUlts());
    }

    /**
     * Both batches take the ids from tabIdsSubject rather than the argument and are started one
     * after the other without waiting.
     */
    private void fetchAllTabs(List<Id> t) {
        fetchFirstTab();
        fetchOtherTabs();
    }

    private static Boolean isNotEmpty(List<Id> t) {
        return !t.isEmpty();
    }

    /**
     * A new selection flows into both category streams set up in onAfterInject and tracks that
     * tab's page once its data has loaded and views are ready.
     */
    public void selectCategory(final String category) {
        categorySubject.onNext(category);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes everything added so far while leaving the container usable.
        subscriptions.clear();
    }
}
