/*
 * Stores experiment buckets in one private app file holding the CacheExperiments JSON. Each entry
 * is keyed by its experiment ID, with a suffix added for the Develop environment. Every operation
 * is a full read-modify-write: loadCache reads and parses the whole file, the map is changed in
 * memory, and syncCache rewrites the whole file. The methods are static synchronized on the class,
 * so within one process these cycles never interleave. An entry expires once its retry duration
 * has passed since it was cached, or once its bucket's end time has passed. getCache and clean
 * remove expired entries and rewrite the file.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

/**
 * キャッシュの操作を担当する内部クラス
 */
final class MFNCacheManager {

    /**
     * The suffix keeps Develop entries apart from other environments for the same experiment, for
     * example "exp1" versus "exp1_dev".
     */
    private final static String CACHE_DEVELOP_SUFFIX = "_dev";
    private final static String CACHE_FILE_NAME = "Mfn_kc10ck3j";

    /**
     * キャッシュの反映処理を行う
     * @param context アプリケーションのコンテキスト
     * @param mfnBucket 取得したMFNBucket
     * @param userId 取得したユーザーID
     * @param env 実験環境
     */
    static void setCache(@NonNull Context context, @NonNull MFNBucket mfnBucket, @NonNull String userId, @NonNull Env env){
        // The time is stored in epoch seconds, the same unit isExpired uses for its current time.
        setCache(context,
                mfnBucket,
                userId,
                env,
                System.currentTimeMillis() / 1000L);
    }

    /**
     * キャッシュの反映処理を行う
     * 標準の setCache と異なる点は、cachedTime を直接指定できる点
     * @param context アプリケーションのコンテキスト
     * @param mfnBucket キャッシュするマーケティング実験のID・バリエーション情報・再取得間隔
     * @param userId 取得したユーザーID
     * @param env 実験環境
     * @param cachedTime キャッシュした時間
     */
    synchronized static void setCache(@NonNull Context context, @NonNull MFNBucket mfnBucket, @NonNull String userId, @NonNull Env env, long cachedTime){
        // A missing experiment ID skips caching without any log. userId and env are not checked.
        if (context == null || mfnBucket == null || mfnBucket.getExperimentId() == null || "".equals(mfnBucket.getExperimentId())) {
            return;
        }

        CacheExperiments cacheExperiments = loadCache(context);
        // put replaces any existing entry under the key, so caching again resets its cache time.
        cacheExperiments.put(mfnBucket.getExperimentId() + ((env == Env.Develop) ? CACHE_DEVELOP_SUFFIX : ""), new CacheExperiment(cachedTime, userId, mfnBucket));

        syncCache(context, cacheExperiments);
    }

    /**
     * キャッシュの取得処理を行う
     * @param context アプリケーションのコンテキスト
     * @param experimentId 取得するマーケティング実験のID
     * @param env 実験環境
     * @return 取得したMFNBucket
     */
    @Nullable
    synchronized static MFNBucket getCache(@NonNull Context context, @NonNull String experimentId, @NonNull Env env){
        // An empty ID returns null without reading the file.
        if (experimentId == null || "".equals(experimentId)) {
            return null;
        }

        //キャッシュの読み込み
        CacheExperiments cacheExperiments = loadCache(context);

        String cacheKey = experimentId + ((env == Env.Develop) ? CACHE_DEVELOP_SUFFIX : "");
        CacheExperiment cacheExperiment = cacheExperiments.get(cacheKey);

        if (cacheExperiment == null) {
            //キャッシュにデータがない場合
            return null;
        }

        // The expired entry is removed and the file rewritten, so later calls skip it without
        // reparsing it as a hit.
        if (isExpired(cacheExperiment)) {//キャッシュの期限切れの際
            //キャッシュの更新
            cacheExperiments.remove(cacheKey);
            syncCache(context, cacheExperiments);
            return null;
        } else {//キャッシュの期限が切れていない場合
            return cacheExperiment.getMfnBucket();
        }
    }

    /**
     * キャッシュファイル内の期限切れのキャッシュを削除する
     * @param context アプリケーションのコンテキスト
     */
    synchronized static void clean(Context context) {
        if (context == null) {
            return;
        }

        //キャッシュの読み込み
        CacheExperiments cacheExperiments = loadCache(context);
        // Removing through the map while iterating is allowed because ConcurrentHashMap iterators
        // do not throw ConcurrentModificationException.
        Iterator<Map.Entry<String, CacheExperiment>> iterator = cacheExperiments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheExperiment> entry = iterator.next();
            String experimentId = entry.getKey();
            if (isExpired(entry.getValue())) {
                cacheExperiments.remove(experimentId);
            }
        }
        // The file is rewritten even when nothing was removed.
        syncCache(context, cacheExperiments);
    }

    /**
     * キャッシュファイルの読み込みを行う
     * @param context アプリケーションのコンテキスト
     * @return 読み込んだキャッシュオブジェクト
     */
    @NonNull
    synchronized static CacheExperiments loadCache(@NonNull Context context) {
        StringBuilder readBuilder = new StringBuilder();
        InputStream is = null;
        try {
            is = context.openFileInput(CACHE_FILE_NAME);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks. syncCache writes the output of JSONArray.toString,
                // which contains none.
                readBuilder.append(line);
            }
        } catch (FileNotFoundException e) {
            ConsoleLogger.info("キャッシュデータの読み込みに失敗しました : FileNotFoundException");
            return new CacheExperiments();
        } catch (NullPointerException e) {
            ConsoleLogger.warn("キャッシュデータの読み込みに失敗しました : NullPointerException");
            return new CacheExperiments();
        } catch (IOException e) {
            ConsoleLogger.warn("キャッシュデータの読み込みに失敗しました", e);
            return new CacheExperiments();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }

        // Malformed content yields an empty or partial map through fromJsonString, never an
        // exception.
        return CacheExperiments.fromJsonString(readBuilder.toString());
    }

    /**
     * キャッシュオブジェクトをキャッシュファイルに書き込む
     * @param context アプリケーションのコンテキスト
     * @param cacheExperiments 書き込み対象のCacheExperiments
     */
    synchronized static void syncCache(@NonNull Context context, CacheExperiments cacheExperiments) {
        // A null map, or a failed serialization below, leaves the existing file unchanged.
        if (cacheExperiments == null) return;

        String cacheJsonString = CacheExperiments.toJsonString(cacheExperiments);
        if (cacheJsonString == null) return;

        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates and replaces the whole file.
            fos = context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE);
            fos.write(cacheJsonString.getBytes("UTF-8"));
            fos.flush();
        } catch (NullPointerException e) {
            ConsoleLogger.warn("キャッシュデータの書き込みに失敗しました", e);
        } catch (IOException e) {
            ConsoleLogger.warn("キャッシュデータの書き込みに失敗しました", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * キャッシュの期限をチェックする
     * @param cacheExperiment 確認するキャッシュオブジェクト
     * @return 期限切れの場合はtrue 期限切れでない場合はfalse
     */
    synchronized static boolean isExpired(CacheExperiment cacheExperiment) {
        if (cacheExperiment == null || cacheExperiment.getMfnBucket() == null) {
            return true;
        }

        long cachedTime = cacheExperiment.getCachedTime();
        // The retry duration is compared in seconds, the same unit as cachedTime. For example, an
        // entry cached at 1000 with duration 600 is still valid at 1600 and expired at 1601,
        // because the comparison is strict.
        long requestTime = cacheExperiment.getMfnBucket().getRetryDuration();
        long nowTime = System.currentTimeMillis() / 1000L;

        MFNBucket bucket = cacheExperiment.getMfnBucket();
        boolean isExpired = false;

        if ((cachedTime + requestTime) < nowTime) {
            // キャッシュの再実行リクエストの実行期限を過ぎた場合
            isExpired = true;
        }

        // An end time is applied only when present, and either condition alone is enough to expire
        // the entry.
        if (bucket != null && bucket.getEndTime() != null) {

            // 有効期限を過ぎた場合
            boolean isEndTimePassed = bucket.getEndTime() < nowTime;

            isExpired = isExpired || isEndTimePassed;
        }

        return isExpired;
    }

    /*
     * 保存されたキャッシュを削除します。
     * Don't use this method in your code.
     */
    @VisibleForTesting
    synchronized static void clearAll(Context context){
        // Deletes the whole cache file, for every experiment and environment.
        context.deleteFile(CACHE_FILE_NAME);
    }

    /*
     * キャッシュが保存済かチェックします。
     * Don't use this method in your code.
     */
    @VisibleForTesting
    synchronized static boolean isCached(Context context, String experimentId) {
        if (experimentId == null || "".equals(experimentId)) {
            return false;
        }

        // キャッシュの読み込み
    	CacheExperiments cacheExperiments = loadCache(context);

        // The key is looked up exactly as given, with no environment suffix, so a Develop entry is
        // found only when the suffixed key is passed.
        return cacheExperiments.get(experimentId) != null;
    }
}
