/*
 * Holds one cached experiment entry (the time it was cached, a user ID and an optional bucket) and
 * converts it to and from a JSONObject under three fixed keys. When reading fails, fromJson
 * returns an entry with time 0, an empty user ID and no bucket instead of throwing. toJson returns
 * null when writing throws.
 */
package jp.co.weltalin.android.mfn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * キャッシュ用の短縮MfnInfoクラス
 */
class CacheExperiment {
    /**
     * These keys are shared by fromJson and toJson, so renaming one makes entries already stored
     * on disk fall back to the empty entry when read.
     */
    static final String KEY_CACHED_TIME = "epoch";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_MFN_BUCKET = "mfn_bucket";

    /**
     * キャッシュした時間
     */
    private final long cachedTime;
    /*
     * ユーザーID
     */
    @NonNull
    private final String userId;
    /**
     * MFNBucket
     */
    @Nullable
    private final MFNBucket mfnBucket;

    /**
     * No argument is checked here. fromJson uses this constructor with 0, an empty ID and a null
     * bucket to build its fallback entry.
     */
    CacheExperiment(long cachedTime, @NonNull String userId, @Nullable MFNBucket mfnBucket) {
        this.cachedTime = cachedTime;
        this.userId = userId;
        this.mfnBucket = mfnBucket;
    }

    /**
     * キャッシュした時間を取得する
     * @return キャッシュした時間
     */
    long getCachedTime() {
        return cachedTime;
    }

    /**
     * ユーザIDを取得する
     * @return ユーザID
     */
    @NonNull
    String getUserId() {
        return userId;
    }

    /**
     * MFNBucketを取得する
     * @return MFNBucket
     */
    @Nullable
    MFNBucket getMfnBucket() {
        return mfnBucket;
    }

    /**
     * CacheExperimentのデシリアライズを行う
     * @param jsonObject デシリアライズ対象のJsonObject
     * @return デシリアライズの結果Cacheexperiment
     */
    @NonNull
    static CacheExperiment fromJson(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
            // With a null bucket, MFNCacheManager.isExpired reports this entry as expired, so
            // getCache does not return it.
            return new CacheExperiment(0, "", null);
        }

        try {
            // getLong and getString throw JSONException when the key is missing or cannot be
            // converted, and that leads to the fallback in the catch below.
            long cachedTime = jsonObject.getLong(KEY_CACHED_TIME);
            String userId = jsonObject.getString(KEY_USER_ID);
            // getJSONObject throws if the bucket key is absent or its value is not an object.
            MFNBucket mfnBucket = MFNBucket.parse(jsonObject.getJSONObject(KEY_MFN_BUCKET));
            return new CacheExperiment(cachedTime, userId, mfnBucket);
        } catch (Exception e){
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            return new CacheExperiment(0, "", null);
        }
    }

    /**
     * CacheExperimentのシリアライズを行う
     * @param cacheExperiment シリアライズ対象のCacheExperiment
     * @return シリアライズの結果生成したJSONObject
     */
    @Nullable
    static JSONObject toJson(@NonNull CacheExperiment cacheExperiment) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_CACHED_TIME, cacheExperiment.getCachedTime());
            jsonObject.put(KEY_USER_ID, cacheExperiment.getUserId());
            // Any exception from MFNBucket.toJson, including for a null bucket, is caught below
            // and turns the result into null.
            jsonObject.put(KEY_MFN_BUCKET, MFNBucket.toJson(cacheExperiment.getMfnBucket()));
            return jsonObject;
        } catch (Exception e){
            ConsoleLogger.warn("JSONのシリアライズに失敗しました", e);
        }
        // This is reached only after a caught exception. CacheExperiments.toJsonString skips an
        // entry whose serialization returned null.
        return null;
    }
}
