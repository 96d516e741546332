/*
 * Persists string sets in two private preference files: one holds tracking history under
 * caller-chosen keys, and the other maps each ad unit id to the set of management ids recorded for
 * it. Reads go through getStringSetOrEmpty, which returns a fresh mutable set, and writes go
 * through putStringSet, so a caller can change a read result and write it back. removeByAdUnitId
 * links the two files: each management id stored for an ad unit is used as a key in the history
 * file and deleted there before the ad unit's own entry. A null context or an empty key makes
 * reads return an empty set and makes writes do nothing.
 */
package jp.co.weltalin.android.ads.sharedlib.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public final class TrackingHistory {
    private static final int TYPE_IMPRESSION_TRACKING = 1;
    private static final int TYPE_MANAGEMENT_ID = 2;

    /**
     * Chooses the file by type. A null context, or a type other than the two constants, yields
     * null, and every helper here treats null as an empty read or a no-op write.
     */
    @Nullable
    public static SharedPreferences getPreferences(Context context, int type) {
        if (context == null) {
            return null;
        }

        if (type == TYPE_IMPRESSION_TRACKING) {
            return context.getSharedPreferences(
                "jp.co.weltalin.android.ads.sharedlib.video.history",
                Context.MODE_PRIVATE
            );
        } else if (type == TYPE_MANAGEMENT_ID) {
            return context.getSharedPreferences(
                "jp.co.weltalin.android.ads.sharedlib.video.management_id",
                Context.MODE_PRIVATE
            );
        }

        return null;
    }

    /**
     * Read-modify-write: copies the ad unit's current set, adds the id (a duplicate leaves the set
     * unchanged), then stores the whole set again. An empty ad unit id gives an empty read and a
     * skipped write.
     */
    public static void addManagementIdByAdUnitId(Context context, String adUnitId, String managementId) {
        SharedPreferences preferences = getPreferences(context, TYPE_MANAGEMENT_ID);

        Set<String> managementIds = getStringSetOrEmpty(preferences, adUnitId);
        managementIds.add(managementId);
        putStringSet(preferences, adUnitId, managementIds);
    }

    @NonNull
    public static Set<String> getStringSetOrEmpty(SharedPreferences preferences, String key) {
        if (preferences == null || TextUtils.isEmpty(key)) {
            return new HashSet<>();
        }

        // The set that SharedPreferences returns must not be modified, so it is copied into a new
        // HashSet that callers may change freely.
        Set<String> set = preferences.getStringSet(key, new HashSet<String>());
        return new HashSet<>(set);
    }

    public static void putStringSet(
        @Nullable SharedPreferences preferences,
        @Nullable String key,
        @Nullable Set<String> values
    ) {
        if (preferences == null || TextUtils.isEmpty(key) || values == null) {
            return;
        }

        preferences.edit()
                   .remove(key)
                   .putStringSet(key, values)
                   .apply();
    }

    public static void removeKey(@Nullable SharedPreferences preferences, @Nullable String key) {
        if (preferences == null || TextUtils.isEmpty(key)) {
            return;
        }

        preferences.edit()
                   .remove(key)
                   .apply();
    }

    /**
     * トラッキング履歴を取得する
     * @param context コンテキスト
     * @param key 取得したいキー
     * @return トラッキング履歴（空の場合もある）
     */
    public static Set<String> get(Context context, String key) {
        SharedPreferences preferences = getPreferences(context, TYPE_IMPRESSION_TRACKING);

        return getStringSetOrEmpty(preferences, key);
    }

	public static Set<String> getManagementIdsByAdUnitId(Context context, String adUnitId) {
        SharedPreferences preferences = getPreferences(context, TYPE_MANAGEMENT_ID);

        return getStringSetOrEmpty(preferences, adUnitId);
	}

    /**
     * トラッキング履歴を保存する
     * @param context コンテキスト
     * @param key 保存したいキー
     * @param values 保存したい値
     */
    public static void put(Context context, String key, Set<String> values) {
        SharedPreferences preferences = getPreferences(context, TYPE_IMPRESSION_TRACKING);

        putStringSet(preferences, key, values);
    }

    /**
     * トラッキング履歴をクリアする
     * @param context コンテキスト
     */
    public static void remove(Context context) {
        SharedPreferences preferences = getPreferences(context, TYPE_IMPRESSION_TRACKING);

        if (preferences != null) {
            preferences.edit()
                       .clear()
                       .apply();
        }

        // The management-id file is cleared as well, so no ad unit is left mapped to history keys
        // that were just wiped.
        preferences = getPreferences(context, TYPE_MANAGEMENT_ID);

        if (preferences != null) {
            preferences.edit()
                       .clear()
                       .apply();
        }
    }

    public static void removeByAdUnitId(@Nullable Context context, @Nullable String adUnitId) {
        SharedPreferences preferencesForManagementId = getPreferences(context, TYPE_MANAGEMENT_ID);
        SharedPreferences preferencesForImpression = getPreferences(context, TYPE_IMPRESSION_TRACKING);
        // Example: if ad unit "u1" maps to {"m1","m2"}, history keys "m1" and "m2" are removed,
        // then "u1" itself. An unknown ad unit gives an empty set, so only the final removeKey
        // runs, and it removes nothing.
        Set<String> managementIds = getStringSetOrEmpty(preferencesForManagementId, adUnitId);

        for (String managementId : managementIds) {
            removeKey(preferencesForImpression, managementId);
        }

        removeKey(preferencesForManagementId, adUnitId);
    }
}
