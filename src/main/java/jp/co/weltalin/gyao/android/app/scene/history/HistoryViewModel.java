/*
 * Supplies the history screen's data and actions: a ListDataSource of Video items read from the
 * history path, page-view tracking and routing for a chosen video. onAfterInject must run before
 * getListDataSource or error, because it creates the data source. onAfterViews emits the refresh
 * signal that, once combined with the batch response, triggers tracking. Deleting maps row
 * positions to videos, sends their ids in one request and, on completion, clears and refetches the
 * list.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.Context;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.BatchParameter;
import jp.co.weltalin.gyao.foundation.network.DamClient.DamException;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.PageUlt;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.BundleKey;

@EBean
public class HistoryViewModel
    extends ViewModel
{

    // Externals
    @Bean
    PageTracker pageTracker;
    @Bean
    Router router;
    @Bean
    DamClient damClient;
    @RootContext
    Context context;
    String title;

    // Buildables
    private ListDataSource<Video> listDataSource;
    /**
     * A PublishSubject, so a refresh emitted before onAfterInject subscribes to it is lost.
     */
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();

    // Internals
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Builds the bundle that setBundle reads, storing the title under the name of BundleKey.TITLE.
     */
    public static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.TITLE.name(), title);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // A bundle without a title gives an empty title.
        this.title = bundle.getString(BundleKey.TITLE.name(), "");
    }

    public String getTitle() {
        return title;
    }

    public ListDataSource<Video> getListDataSource() {
        return listDataSource;
    }

    public Observable<DamException> error() {
        return listDataSource.error().map(DamException::from);
    }

    public void selectItem(int position) {
        // position indexes the data source's current items; a position outside that list throws
        // IndexOutOfBoundsException.
        Video video = listDataSource.getItemList().get(position);
        router.route(video.getWebUrl());
    }

    public void deleteItem(List<Integer> rowList) {
        // An empty selection sends no delete request.
        if (!rowList.isEmpty()) {
            // Maps positions to videos synchronously and in the same order; for example rows [2,
            // 0] give [item 2, item 0].
            final List list = Observable.from(rowList)
                    .map(this::getVideoAt)
                    .toList()
                    .toBlocking()
                    .single();

            listDataSource.deleteList(list);
        }
    }
    private Video getVideoAt(Integer row) {
        return (Video) listDataSource.getItemList().get(row);
    }

    @Override
    public void onAfterInject() {
        List<BatchParameter> preparations = Arrays.asList(
                new BatchParameter("get", damClient.buildAdPath("history")),
                new BatchParameter("get", damClient.buildPageUltPath(null, "history")));
        // The page view is tracked once the batch has arrived and the views are ready.
        subscriptions.add(
                Observable.combineLatest(damClient.batch(preparations), refreshSubject.asObservable(), HistoryViewModel::passThroughArray)
                .subscribe(this::trackPageView, HistoryViewModel::ignoreError));

        String fields = "serviceId,id,title,duration,images,webUrl,premiumGyaoMembershipRequired";
        String historyUri = damClient.buildHistoryPath(MapUtil.create("fields", fields));
        // The data source gets the fetch function, the delete function and the history URI.
        listDataSource = new ListDataSource<>(damClient::getHistory, this::deleteHistory, historyUri);
    }
    private static JSONArray passThroughArray(JSONArray batched, Object page) {
        return batched;
    }
    private void trackPageView(JSONArray res) {
        // Index 0 holds the ad response and index 1 the page ULT response, matching the order of
        // preparations.
        String spaceId = Ad.from(JsonUtil.getJSONObject(res, 0)).getSpaceId();
        PageUlt pageUlt = PageUlt.from(JsonUtil.getJSONObject(res, 1));
        pageTracker.pageView(spaceId, pageUlt);
    }
    private static void ignoreError(Throwable e) {
    }

    private Observable deleteHistory(final List<Video> rowList) {
        List idList = Observable.from(rowList)
                .map(Video::getId)
                .toList()
                .toBlocking()
                .single();

        String idString = damClient.buildHistoryPathWithIds(idList, null);

        // The list is reloaded only after the delete request completes, and the stream emits the
        // deleted videos instead of the HTTP response.
        return damClient.deleteHistory(idString).doOnCompleted(this::reloadList).map(response -> passThroughList(rowList, response));
    }
    private void reloadList() {
        // The current items are cleared before fetching again.
        listDataSource.clear();
        listDataSource.fetchNextList();
    }
    private static List passThroughList(List list, HttpResponse response) {
        return list;
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("history");
        // Emits this view model as the refresh signal that the tracking stream waits for.
        refreshSubject.onNext(this);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

}
