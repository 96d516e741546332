/*
 * Supplies the data and actions for the favorites screen. onAfterInject sends one batched request
 * for ad and page-tracking data, then creates the paged list source whose delete hook is
 * deleteFavorites. The page view is recorded only once the batch result has arrived and
 * onAfterViews has signalled through viewReady, in either order. Selection and deletion map
 * adapter positions back to Program objects in listDataSource. A successful delete clears the list
 * and fetches it again from the start.
 */
package jp.co.weltalin.gyao.android.app.scene.favorite;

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
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.BundleKey;

@EBean
public class FavoriteViewModel extends ViewModel {

    @Bean DamClient damClient;
    @Bean PageTracker pageTracker;
    @Bean Router router;
    String title;
    /**
     * Emits once views are ready; combined with the batch result so that tracking waits for both.
     */
    private final PublishSubject<FavoriteViewModel> viewReady = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ListDataSource<Program> listDataSource;

    /**
     * Builds the argument bundle that setBundle later reads the title from.
     */
    public static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.TITLE.name(), title);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // A missing title becomes "" rather than null.
        title = bundle.getString(BundleKey.TITLE.name(), "");
    }

    public String getTitle() {
        return title;
    }

    public ListDataSource getListDataSource() {
        return listDataSource;
    }

    public Observable<String> error() {
        // Needs onAfterInject to have run first, because listDataSource is null until then.
        return listDataSource.error().map(Throwable::getMessage);
    }

    public void selectItem(int index) {
        Program program = getProgramAt(index);
        router.route(router.buildAppPlayUrl(program));
    }

    /**
     * Resolves every index to its Program before deleting, so the positions are read against the
     * list as it stands. For example, [0, 2] gives the first and third programs.
     */
    public void deleteItem(List<Integer> itemIndexes) {
        if (itemIndexes.isEmpty()) return;

        List<Program> programs = Observable.from(itemIndexes)
            .map(this::getProgramAt)
            .toList().toBlocking().single();

        listDataSource.deleteList(programs);
    }

    private Program getProgramAt(Integer index) {
        List<Program> programs = listDataSource.getItemList();
        // An index outside the loaded list throws IndexOutOfBoundsException.
        return programs.get(index);
    }

    @Override
    public void onAfterInject() {
        List<DamClient.BatchParameter> batchParameters = Arrays.asList(
            new DamClient.BatchParameter("get", damClient.buildAdPath("favorites")),
            new DamClient.BatchParameter("get", damClient.buildPageUltPath(null, "favorites")));

        // combineLatest emits only after both sources have emitted, and extractJsonArray keeps
        // just the batch result.
        subscriptions.add(Observable.combineLatest(
            damClient.batch(batchParameters), viewReady.asObservable(), FavoriteViewModel::extractJsonArray)
            .subscribe(this::trackPageView, FavoriteViewModel::handleError));

        final Map<String, String> params = MapUtil.create(
            "fields",
            "id,title,images,serviceId,hasFreeVideos,hasRentalVideos,hasPremiumGyaoVideos");

        listDataSource = new ListDataSource<Program>(
            damClient::getFavorite,
            this::deleteFavorites,
            damClient.buildFavoritePath(params)
        );
    }

    private static JSONArray extractJsonArray(JSONArray keepParameter, Object discardParameter) {
        return keepParameter;
    }

    private void trackPageView(JSONArray batchResult) {
        // Index 0 is the ad response and index 1 is the page-ult response, matching the order of
        // batchParameters above.
        JSONObject adsResult = JsonUtil.getJSONObject(batchResult, 0);
        Ad ad = Ad.from(adsResult);
        String spaceId = ad.getSpaceId();

        JSONObject pageUltResult = JsonUtil.getJSONObject(batchResult, 1);
        PageUlt pageUlt = PageUlt.from(pageUltResult);
        pageTracker.pageView(spaceId, pageUlt);
    }

    private static void handleError(Throwable error) {
        // failures of the page view tracking request are ignored
    }

    /**
     * Collects the programs' ids into one path, so a single delete request covers every selected
     * item.
     */
    private Observable<List<Program>> deleteFavorites(final List<Program> deletingPrograms) {
        final List<String> deletingIds = Observable.from(deletingPrograms)
            .map(Program::getId)
            .toList().toBlocking().single();

        String urlPath = damClient.buildFavoritePathWithIds(deletingIds, null);

        // On completion the list is reloaded, and the observable then emits the programs that were
        // deleted.
        return damClient.deleteFavorite(urlPath).doOnCompleted(this::refresh)
            .map(response -> deletingPrograms);
    }

    private void refresh() {
        // Clearing first makes fetchNextList load from the first page rather than appending to the
        // old list.
        listDataSource.clear();
        listDataSource.fetchNextList();
    }

    @Override
    public void onAfterViews() {
        SmartBeat.leaveBreadcrumbs("favorite");

        viewReady.onNext(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the tracking subscription so no late batch result is handled after
        // destruction.
        subscriptions.clear();
    }
}
