/*
 * Maps the fragment currently shown to the URI string of its menu entry, using URI templates and
 * category ids read from string resources. The first matching instanceof check wins. For the
 * feature case it asks the fragment's FeatureViewModel for its current category. A fragment that
 * matches no branch, or null, yields an empty string.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsFragment;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesFragment;
import jp.co.weltalin.gyao.android.app.scene.favorite.FavoriteFragment;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureViewModel;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryFragment;
import jp.co.weltalin.gyao.android.app.scene.info.InfoFragment;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesFragment;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

@EBean
public class CurrentUri {
    @StringRes(R.string.uri_feature_root)
    String featureRootUri;

    @StringRes(R.string.uri_category)
    String featureCategoryUri;

    @StringRes(R.string.uri_history)
    String historyUri;

    @StringRes(R.string.uri_favorite)
    String favoriteUri;

    @StringRes(R.string.uri_schedules)
    String schedulesUri;

    @StringRes(R.string.uri_arrivals)
    String arrivalsUri;

    @StringRes(R.string.uri_ranking)
    String rankingUri;

    @StringRes(R.string.uri_info)
    String infoUri;

    /**
     * Category ids compared with FeatureViewModel.getCurrentCategoryId to choose between the root,
     * special-list and ordinary category URIs.
     */
    @StringRes(R.string.root_category_id)
    String rootCategoryId;

    @StringRes(R.string.first_special_list_id)
    String firstSpecialCategoryId;

    @StringRes(R.string.second_special_list_id)
    String secondSpecialCategoryId;

    @StringRes(R.string.uri_devices)
    String devicesUri;

    public String currentUri(Fragment fragment) {
        String uri;
        if (fragment instanceof HistoryFragment) {
            uri = historyUri;
        } else if (fragment instanceof FavoriteFragment) {
            uri = favoriteUri;
        } else if (fragment instanceof SchedulesFragment) {
            uri = schedulesUri;
        } else if (fragment instanceof ArrivalsFragment) {
            uri = arrivalsUri;
        } else if (fragment instanceof RankingFragment) {
            // Ranking always points at its "all/" sub-path appended to rankingUri.
            uri = rankingUri + "all/";
        } else if (fragment instanceof DevicesFragment) {
            uri = devicesUri;
        } else if (fragment instanceof FeatureFragment) {
            FeatureFragment f = (FeatureFragment) fragment;
            // The cast assumes a FeatureFragment's view model is a FeatureViewModel; any other
            // type throws ClassCastException.
            FeatureViewModel vm = (FeatureViewModel) f.getViewModel();
            // equals is called on the id, so a null id throws before any branch is chosen.
            String categoryId = vm.getCurrentCategoryId();
            if (categoryId.equals(rootCategoryId)) {
                uri = featureRootUri ;
            } else if (categoryId.equals(firstSpecialCategoryId) || categoryId.equals(secondSpecialCategoryId)) {
                // Special categories live under the feature root
                uri = featureRootUri + "/" + categoryId + "/";
            } else {
                // Any other id becomes a category URI, e.g. id "123" gives featureCategoryUri
                // followed by "123/".
                uri = featureCategoryUri + categoryId + "/";
            }
        }else if(fragment instanceof InfoFragment){
            uri = infoUri;
        } else {
            // An empty string means no menu entry corresponds to the fragment.
            uri = "";
        }
        return uri;
    }
}
