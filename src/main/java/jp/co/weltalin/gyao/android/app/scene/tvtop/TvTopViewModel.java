/*
 * Coordinates the TV top screen. On injection it starts the child view models for menu,
 * categories, ranking, arrivals, history and info, and it passes onAfterViews and onDestroy
 * through to topViewModel. Side-menu selections travel through selectSubject to the TV router. A
 * menu load error sets the router's error flag. A change in login state reloads the menu, ranking
 * and arrivals. It also runs the delete-all-history flow, which first pages in every history item
 * and then deletes them all by index.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.TvRouter;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.info.InfoViewModel;
import jp.co.weltalin.gyao.android.app.scene.menu.MenuViewModel;
import jp.co.weltalin.gyao.android.app.scene.ranking.TvRankingViewModel;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryViewModel;
import jp.co.weltalin.gyao.android.app.value.Info;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@EBean
public class TvTopViewModel extends ViewModel {

    @RootContext
    Context context;

    @StringRes
    String logoutTitle;

    @StringRes
    String logoutMessage;

    @Bean
    YConnectManager yConnectManager;

    @Bean
    TvRouter tvRouter;

    @Bean
    MenuViewModel menuViewModel;

    @Bean
    TvCategoryViewModel tvCategoryViewModel;

    @Bean
    TvRankingViewModel tvRankingViewModel;

    @Bean
    TvArrivalsViewModel tvArrivalsViewModel;

    @Bean
    TopViewModel topViewModel;

    @Bean
    HistoryViewModel historyViewModel;

    @Bean
    InfoViewModel infoViewModel;

    /**
     * getPrograms returns this list itself, so callers share it and any changes they make show up
     * here.
     */
    List<SubcategoryViewModel> programs = new ArrayList<>();

    Activity activity;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * True from startDeletingHistory until deleteAllHistory has called deleteItem.
     */
    private boolean deletingHistory;
    /**
     * Set only while a delete is waiting for more history pages; deleteAllHistory unsubscribes it
     * and sets it back to null.
     */
    private Subscription historySubscription;

    private final PublishSubject errorSubject = PublishSubject.create();


    private PublishSubject<Menu.Item> selectSubject = PublishSubject.create();
    private String searchBeforeTitle = null;

    private ObservableProperty itemListTop = new ObservableProperty(null);

    public TvTopViewModel() {
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public DisplayMetrics getMetrics(){
        return metrics;
    }

    public List getPrograms(){
        return programs;
    }

    public Observable error() { return errorSubject.asObservable(); }

    public boolean isDeletingHistory() {
        return deletingHistory;
    }

    public String getSearchBeforeTitle() {
        return searchBeforeTitle;
    }

    public void setSearchBeforeTitle(String title) {
        searchBeforeTitle = title;
    }

    public ObservableProperty getItemListTop() { return itemListTop;}

    @Override
    public void onAfterViews() {
        topViewModel.onAfterViews();
    }

    @Override
    public void onDestroy() {
        topViewModel.onDestroy();
    }

    @Override
    public void onAfterInject() {

        topViewModel.onAfterInject();

        // サイドメニュー
        selectSubject.subscribe(this::routeItem);

        menuViewModel.load();

        // メニュー取得失敗時
        menuViewModel.error().subscribe(this::notifyError);

        // 注意事項
        infoViewModel.onAfterInject();

        // カテゴリー一覧
        tvCategoryViewModel.fetch();

        // ランキング
        tvRankingViewModel.onAfterInject();

        // 新着
        tvArrivalsViewModel.onAfterInject();

        // 視聴履歴
        historyViewModel.onAfterInject();
        // Requests the first history page right away so the history row has data without waiting
        // for user action.
        historyViewModel.getListDataSource().fetchNextList();

        // 注意事項
        infoViewModel.onAfterInject();

        // ログイン状況が再読み込みが必要な変更があった場合
        yConnectManager.info()
                .compose(new CombinePreviousTransformer(YConnectManager.Info.notLogin(), (info, preInfo) -> isLoginChanged((YConnectManager.Info) info, (YConnectManager.Info) preInfo)))
                .filter(changed -> identity((Boolean) changed))
                // メニューの再取得
                .subscribe(changed -> reloadSections((Boolean) changed));
    }

    /**
     * Lets the filter in onAfterInject pass only true results, so only an actual login change
     * reaches reloadSections.
     */
    private static Boolean identity(Boolean t) {
        return t;
    }

    /**
     * Used with CombinePreviousTransformer, whose starting value is Info.notLogin(). A reload
     * happens only when isLogin flips, for example false to true on sign-in; a change of user with
     * the same login state does not trigger one.
     */
    private static Boolean isLoginChanged(YConnectManager.Info info, YConnectManager.Info preInfo) {
        return info.isLogin() != preInfo.isLogin();
    }

    /**
     * Selections go to routeItem only after onAfterInject has subscribed; a PublishSubject has no
     * replay, so earlier selections are lost.
     */
    public void selectItem(Menu.Item item) { selectSubject.onNext(item); }

    private void routeItem(Menu.Item item){
        tvRouter.route(item.getUrl());
    }

    /**
     * Reloads only the menu, ranking and arrivals; the Boolean argument is not read.
     */
    private void reloadSections(Boolean e) {

        menuViewModel.load();
        tvRankingViewModel.onAfterInject();
        tvArrivalsViewModel.onAfterInject();
    }

    /**
     * The exception's details are dropped; only a true flag is pushed to the router's error
     * stream.
     */
    private void notifyError(DamClient.DamException e) {
        tvRouter.getError().onNext(true);
    }

    /**
     * Returns a new one-entry list each call, holding the logout title, the current Yid and the
     * logout message.
     */
    public List getLogoutSectionList() {
        List list = new ArrayList();
        list.add(new Info(logoutTitle, yConnectManager.getYid(), logoutMessage));
        return list;
    }

    /**
     * If every page is already loaded, it deletes at once. Otherwise it subscribes to the item
     * list so each loaded page triggers another fetch-or-delete step, replacing any earlier
     * subscription so two chains never run together.
     */
    void startDeletingHistory() {
        deletingHistory = true;
        if (historyViewModel.getListDataSource().allItemsFetched()) {
            deleteAllHistory();
        } else {
            if (historySubscription != null) {
                historySubscription.unsubscribe();
            }
            historySubscription = historyViewModel.getListDataSource().itemList().asObservable().subscribe(this::refreshHistory);
            fetchOrDeleteHistory();
        }
    }

    /**
     * The emitted list is only a signal that a page arrived; its content is not used.
     */
    private void refreshHistory(List ignore) {
        fetchOrDeleteHistory();
    }

    /**
     * Each call takes one step: it fetches the next page while pages remain, and deletes once all
     * are loaded. With three pages the sequence is fetch, fetch, then delete.
     */
    @UiThread
    void fetchOrDeleteHistory() {
        if (!historyViewModel.getListDataSource().allItemsFetched()) {
            historyViewModel.getListDataSource().fetchNextList();
        } else {
            deleteAllHistory();
        }
    }

    /**
     * Unsubscribes first, so that list updates from the deletion itself no longer drive
     * fetchOrDeleteHistory.
     */
    private synchronized void deleteAllHistory() {
        if (historySubscription != null) {
            historySubscription.unsubscribe();
            historySubscription = null;
        }
        // Builds indexes 0 to n-1; for example 4 items give [0, 1, 2, 3]. An empty history passes
        // an empty list.
        ArrayList deleteIndexList = new ArrayList();
        int itemSize = historyViewModel.getListDataSource().getItemList().size();
        for (int i = 0; i < itemSize; i++) {
            deleteIndexList.add(i);
        }
        historyViewModel.deleteItem(deleteIndexList);

        deletingHistory = false;
    }
}
