/*
 * Loads the navigation menu and exposes it to the screen. load fetches menu, ad and page-tracking
 * data in one batch, publishes the sections and loading state, and sends errors to error(). Page
 * tracking waits until both the data and a drawer-open event have arrived, and selectItem logs the
 * click and routes to the item URL. onDestroy unsubscribes everything added to the shared
 * CompositeSubscription.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.value.PageUlt;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.javatuples.Triplet;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@EBean
public class MenuViewModel extends ViewModel {
    @RootContext
    Context context;
    @Bean
    DamClient damClient;
    @Bean
    Router router;
    @Bean
    PageTracker pageTracker;

    /**
     * Starts at false and replays the latest state, so a late subscriber still learns whether a
     * load is running.
     */
    BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false);
    BehaviorSubject<List<Menu.Section>> sectionSubject = BehaviorSubject.create();

    /**
     * Passes the data triple through unchanged, because the drawer event serves only as a trigger.
     */
    private static Triplet<String, PageUlt, List> identity(Triplet<String, PageUlt, List> trinity, Object ignored) {
        return trinity;
    }

    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private final PublishSubject<Triplet<String, PageUlt, List>> dataSubject = PublishSubject.create();
    private final PublishSubject<Object> drawerOpenedSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    Observable<Boolean> loading() {
        return loadingSubject.asObservable();
    }

    public Observable<List<Menu.Section>> sectionList() {
        return sectionSubject.asObservable();
    }

    public void selectItem(Menu.Item menuItem) {
        pageTracker.click(menuItem.getLinkUlt());
        // Title and menu=1 parameters, built from the alternating key/value array, are added to
        // the item URL before routing.
        router.route(UrlUtil.path(
                menuItem.getUrl(),
                MapUtil.create(new String[]{
                        "title", menuItem.getTitle(),
                        "menu", "1"})));
    }

    public Observable<DamClient.DamException> error() {
        // Subscribers get the load error as the DamException it carries.
        return errorSubject.asObservable().map(DamClient.DamException::from);
    }

    /**
     * combineLatest emits again whenever either source emits after both have, so each later drawer
     * open or reload repeats the tracking.
     */
    @AfterInject
    void subscribeToData() {
        // Tracks the page once the menu data has been loaded and the drawer has been opened.
        subscriptions.add(Observable
                .combineLatest(dataSubject, drawerOpenedSubject, MenuViewModel::identity)
                .subscribe(this::trackPage));
    }

    private void trackPage(Triplet<String, PageUlt, List> trinity) {
        String spaceId = trinity.getValue0();
        PageUlt pageUlt = trinity.getValue1();
        List<jp.co.weltalin.gyao.foundation.value.LinkUlt> ults = trinity.getValue2();

        pageTracker.pageParameter(spaceId, pageUlt);
        pageTracker.impression(ults);
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("menu");
    }

    public void load() {
        // The response follows this list's order: handleResponse reads index 0 as the menu, 1 as
        // the ad and 2 as the page-tracking data.
        List<DamClient.BatchParameter> parameters = Arrays.asList(
                new DamClient.BatchParameter("get", damClient.buildMenuPath()),
                new DamClient.BatchParameter("get", damClient.buildAdPath("menu")),
                new DamClient.BatchParameter("get", damClient.buildPageUltPath(null, "menu")));
        // doOnTerminate hides the spinner on both success and error. The error is passed to
        // errorSubject with onNext, so that subject's stream does not end.
        subscriptions.add(damClient.batch(parameters)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(this::handleResponse, errorSubject::onNext));
    }

    private void showLoading() {
        loadingSubject.onNext(true);
    }

    private void hideLoading() {
        loadingSubject.onNext(false);
    }

    private void handleResponse(JSONArray jsonArray) {
        // Sections are published before the tracking data, so the list can render even while
        // tracking waits for the drawer to open.
        List<Menu.Section> sections = Menu.Section.from(JsonUtil.getJSONArray(jsonArray, 0));
        sectionSubject.onNext(sections);
        String spaceId = Ad.from(JsonUtil.getJSONObject(jsonArray, 1)).getSpaceId();
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(jsonArray, 2));
        List ults = collectLinkUlts(sections);
        dataSubject.onNext(Triplet.with(spaceId, pageUlt, ults));
    }

    private List collectLinkUlts(List<Menu.Section> sections) {
        // Collects every item's link ULT in section order. No sections gives an empty list.
        List ults = new ArrayList<>();
        for (Menu.Section section : sections) {
            for (Menu.Item item : (List<Menu.Item>) section.getItemList()) {
                ults.add(item.getLinkUlt());
            }
        }
        return ults;
    }

    public void onDrawerOpened() {
        // identity ignores the emitted value, so only the event itself matters.
        drawerOpenedSubject.onNext(this);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes everything, including the tracking pipeline, but leaves the composite
        // usable for later adds.
        subscriptions.clear();
    }
}
