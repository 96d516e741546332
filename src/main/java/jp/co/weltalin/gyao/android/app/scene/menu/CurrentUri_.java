/*
 * Creates CurrentUri instances for a Context and loads every resource-backed field from that
 * context's Resources. The strings are read once at construction. rebind swaps the context and
 * reloads them all, so resource changes show up only after rebind.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.R;

public final class CurrentUri_ extends CurrentUri {
    private Context context;

    private CurrentUri_(Context context) {
        this.context = context;
        loadStrings();
    }

    public static CurrentUri_ getInstance_(Context context) {
        return new CurrentUri_(context);
    }

    /**
     * Must fill every field before currentUri() is called, since that method compares and
     * concatenates them without null checks.
     */
    private void loadStrings() {
        Resources res = context.getResources();
        featureRootUri = res.getString(R.string.uri_feature_root);
        featureCategoryUri = res.getString(R.string.uri_category);
        historyUri = res.getString(R.string.uri_history);
        favoriteUri = res.getString(R.string.uri_favorite);
        schedulesUri = res.getString(R.string.uri_schedules);
        arrivalsUri = res.getString(R.string.uri_arrivals);
        rankingUri = res.getString(R.string.uri_ranking);
        infoUri = res.getString(R.string.uri_info);
        rootCategoryId = res.getString(R.string.root_category_id);
        firstSpecialCategoryId = res.getString(R.string.first_special_list_id);
        secondSpecialCategoryId = res.getString(R.string.second_special_list_id);
        devicesUri = res.getString(R.string.uri_devices);
    }

    public void rebind(Context context) {
        this.context = context;
        loadStrings();
    }
}
