/*
 * Builds analytics hits as JSON objects and hands them to the shared analytics suite for sending.
 * The event, screen-view and timing methods each fill hit-specific keys plus optional custom
 * dimensions and campaign fields from a CustomParameter, then call sendLog. sendLog copies the
 * object, adds the screen name, send time, common parameters and logger id, and passes the string
 * to the suite. The screen name and context are per instance; the value written by setMtestId is
 * static and shared. Each public send method catches every Throwable and only logs it, so callers
 * never see a failure.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsMetadata;
import unnamed.ErrorLogger;
import unnamed.Validator;

/**
 * ログを組み立てて送信するクラス
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression", "unused"})
public class Logger {
    // Passed as the first argument of the suite's send call; stays null when the context-only
    // constructor is used.
    public String trackingId;
    // Used twice per hit: written into the payload as "lid" and passed to send as the logger
    // argument.
    public String loggerId;
    // Held weakly so a Logger does not keep an Activity alive; get() may return null after
    // collection, and sendLog then passes null to getCommonParams.
    @Nullable
    public WeakReference<Context> contextRef = null;
    // Fetched once in each constructor and reused by every sendLog call.
    @Nullable
    public YahooAnalyticsSuite analyticsSuite = null;

    /** ログに付加されるスクリーン名 */
    @Nullable
    public String screenName = null;

    /**
     * ログ送信用の{@link Logger}を生成します
     *
     * @param context コンテキスト
     */
    public Logger(@Nullable Context context) {
        // With this constructor trackingId and loggerId are never set, so hits go out with null
        // ids unless the fields are assigned later.
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }

        analyticsSuite = YahooAnalyticsSuite.getInstance();
    }

    /**
     * ログ送信用の{@link Logger}を生成します
     *
     * @param trackingId 送信先のトラッキングID
     * @param loggerId 送信元のロガーID
     * @param context コンテキスト
     */
    public Logger(@NonNull String trackingId, @NonNull String loggerId, @Nullable Context context) {
        this.trackingId = trackingId;
        this.loggerId = loggerId;

        if (context != null) {
            contextRef = new WeakReference<>(context);
        }

        analyticsSuite = YahooAnalyticsSuite.getInstance();
    }

    /**
     * イベントタグを送信します．
     *
     * @param category イベントカテゴリ．
     * @param action イベントアクション．
     * @param label イベントラベル．
     * @param value イベントに付随する任意の数値．
     */
    public void logEvent(@Nullable String category, @Nullable String action, @Nullable String label, @Nullable Integer value) {
        // Overloads without isInitial default it to false, and those without param use null, so
        // the six-argument method does all the work.
        logEvent(category, action, label, value, null, false);
    }

    /**
     * イベントタグを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param label イベントラベル
     * @param value イベントに付随する任意の数値
     */
    public void logEvent(@Nullable String category, @Nullable String action, @Nullable String label, @Nullable Integer value, boolean isInitial) {
        logEvent(category, action, label, value, null, isInitial);
    }

    /**
     * イベントタグを送信します．
     *
     * @param category イベントカテゴリ．
     * @param action イベントアクション．
     * @param label イベントラベル．
     * @param value イベントに付随する任意の数値．
     * @param param アプリ内課金とアフィリエイトの情報
     */
    public void logEvent(@Nullable String category, @Nullable String action, @Nullable String label, @Nullable Integer value, @Nullable CustomParameter param) {
        logEvent(category, action, label, value, param, false);
    }

    /**
     * イベントタグを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param label イベントラベル
     * @param value イベントに付随する任意の数値
     * @param param アプリ内課金とアフィリエイトの情報
     * @param isInitial 自動送信のログであるかどうか
     */
    public void logEvent(@Nullable String category, @Nullable String action, @Nullable String label, @Nullable Integer value, @Nullable CustomParameter param, boolean isInitial) {
        // Only warns; the hit is still sent with the given category and action.
        if (Validator.isItemAction(action) && (category != null && category.length() > 0)) {
            ErrorLogger.logWarning("イベントアクションにアイテム分析用の文字列を設定している場合、" + "イベントカテゴリは集計時に固定の値に上書きされます。");
        }

        try {
            // Android's JSONObject.put removes the key when the value is null, so a null category,
            // label or value is simply absent from the hit.
            JSONObject data = new JSONObject();
            data.put("ht", "event");
            data.put("ec", category);
            data.put("ea", action);
            data.put("en", label);
            data.put("ev", value);
            data.put("ini", isInitial);

            // Without a CustomParameter the hit has only the fixed keys above.
            if (param != null) {
                // カスタムディメンション
                Map<String, String> map = param.getCustomDimension();
                Iterator<Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> entry = it.next();
                    // Dimension keys go into the same top-level object after the fixed keys, so a
                    // dimension named like a fixed key (for example "ec") replaces it.
                    data.put(entry.getKey(), entry.getValue());
                }

                // キャンペーン
                data.put("cps", param.getCampaignSource());
                data.put("cpn", param.getCampaignName());
                data.put("cpm", param.getCampaignMedia());
                data.put("cpk", param.getCampaignKeyword());
                data.put("cpc", param.getCampaignContent());

                // Item fields are sent only when Validator.isItemAction accepts the action;
                // otherwise they are dropped and only a warning is logged.
                if (Validator.isItemAction(action)) {
                    ArrayList<Object> items = param.getItems();
                    if (items != null && items.size() > 0) {
                        // nullを除去
                        items.removeAll(Collections.singleton(null));
                        data.put("itms", new JSONArray(param.getItems()));
                    }

                    // アイテム名
                    data.put("inm", param.getItemName());

                    // アイテムリスト名
                    data.put("iln", param.getItemListName());

                    // コンバージョン
                    data.put("cn", param.getConversionName());
                    data.put("cv", param.getConversionValue());

                } else {
                    // Warns only when at least one item field or a non-empty item list was set, so
                    // plain events with no item data log nothing.
                    ArrayList<Object> items = param.getItems();
                    if (param.getItemName() != null || param.getItemListName() != null
                            || param.getConversionName() != null || param.getConversionValue() != null
                            || (items != null && items.size() > 0)) {
                        ErrorLogger.logWarning("イベントアクションにアイテム分析用の文字列を設定していない場合、" + "アイテム情報のログは送信されません。");
                    }
                }
            }

            // sendLog catches its own errors; this catch covers failures while building the object
            // or reading from param.
            sendLog(data);
        } catch (Throwable e) {
            ErrorLogger.logError("予期せぬエラーでログの送信に失敗しました。");
            ErrorLogger.logThrowable(e);
        }
    }

    /**
     * スクリーンビュータグを送信します．
     */
    public void logScreenView() {
        // All screen-view overloads funnel into logScreenView(param, isInitial) with param null
        // and isInitial false by default.
        logScreenView(null, false);
    }

    /**
     * スクリーンビュータグを送信します．
     */
    public void logScreenView(boolean isInitial) {
        logScreenView(null, isInitial);
    }

    /**
     * スクリーンビュータグを送信します．
     *
     * @param param アプリ内課金とアフィリエイトの情報
     */
    public void logScreenView(@Nullable CustomParameter param) {
        logScreenView(param, false);
    }

    /**
     * スクリーンビュータグを送信します．
     *
     * @param param アプリ内課金とアフィリエイトの情報
     */
    public void logScreenView(@Nullable CustomParameter param, boolean isInitial) {
        // A screen view carries only "ht", "ini", dimensions and campaign keys; the screen name
        // itself is added later in sendLog from the screenName field.
        try {
            JSONObject data = new JSONObject();
            data.put("ht", "screenview");
            data.put("ini", isInitial);

            if (param != null) {
                // カスタムディメンション
                Map<String, String> map = param.getCustomDimension();
                Iterator<Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> entry = it.next();
                    data.put(entry.getKey(), entry.getValue());
                }

                // キャンペーン
                data.put("cps", param.getCampaignSource());
                data.put("cpn", param.getCampaignName());
                data.put("cpm", param.getCampaignMedia());
                data.put("cpk", param.getCampaignKeyword());
                data.put("cpc", param.getCampaignContent());
            }

            sendLog(data);
        } catch (Throwable e) {
            ErrorLogger.logError("予期せぬエラーでログの送信に失敗しました。");
            ErrorLogger.logThrowable(e);
        }
    }

    /**
     * タイミングログを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param name タイミング名
     * @param value 経過時間
     */
    public void logTiming(@Nullable String category, @Nullable String action, @Nullable String name, @Nullable Integer value) {
        // Unlike the event and screen-view overloads, timing overloads without isInitial default
        // it to true, so a plain logTiming call sends "ini": true.
        logTiming(category, action, name, value, null, true);
    }

    /**
     * タイミングログを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param name タイミング名
     * @param value 経過時間
     * @param isInitial 自動送信のログであるかどうか
     */
    public void logTiming(@Nullable String category, @Nullable String action, @Nullable String name, @Nullable Integer value, boolean isInitial) {
        logTiming(category, action, name, value, null, isInitial);
    }

    /**
     * タイミングログを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param name タイミング名
     * @param value 経過時間
     * @param param アプリ内課金とアフィリエイトの情報
     */
    public void logTiming(@Nullable String category, @Nullable String action, @Nullable String name, @Nullable Integer value, @Nullable CustomParameter param) {
        logTiming(category, action, name, value, param, true);
    }

    /**
     * タイミングを送信します．
     *
     * @param category イベントカテゴリ
     * @param action イベントアクション
     * @param name タイミング名
     * @param value 経過時間
     * @param param アプリ内課金とアフィリエイトの情報
     * @param isInitial 自動送信かどうか
     */
    public void logTiming(@Nullable String category, @Nullable String action, @Nullable String name, @Nullable Integer value, @Nullable CustomParameter param, boolean isInitial) {
        try {
            JSONObject data = new JSONObject();
            // Timing hits use their own keys ("tc", "ta", "tn", "tv") rather than the event keys,
            // and no item fields are ever added.
            data.put("ht", "timing");
            data.put("tc", category);
            data.put("ta", action);
            data.put("tn", name);
            data.put("tv", value);
            data.put("ini", isInitial);

            if (param != null) {
                Map<String, String> map = param.getCustomDimension();
                Iterator<Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> entry = it.next();
                    data.put(entry.getKey(), entry.getValue());
                }

                // キャンペーン
                data.put("cps", param.getCampaignSource());
                data.put("cpn", param.getCampaignName());
                data.put("cpm", param.getCampaignMedia());
                data.put("cpk", param.getCampaignKeyword());
                data.put("cpc", param.getCampaignContent());
            }

            sendLog(data);
        } catch (Throwable e) {
            ErrorLogger.logError("予期せぬエラーでログの送信に失敗しました。");
            ErrorLogger.logThrowable(e);
        }
    }

    /**
     * mtestIdを設定します。
     *
     * @param mtestId mtestId
     */
    public void setMtestId(@Nullable String mtestId) {
        // Writes a static field on AnalyticsMetadata, so the value applies to every Logger, not
        // just this one.
        AnalyticsMetadata.ebcAppId = mtestId;
    }

    /**
     * ログに利用されるスクリーン名を変更します。
     *
     * @param screenName スクリーン名
     */
    public void setScreenName(@NonNull String screenName) {
        // Written into every later hit as "sn" by sendLog; ScreenViewTracker overwrites it
        // whenever a new activity is tracked.
        this.screenName = screenName;
    }

    // Final so every hit path shares the same enrichment and send step. Callers must pass a
    // non-null object; a null data raises inside the try and is logged as an unexpected error.
    public final void sendLog(JSONObject data) {
        JSONObject sendData;
        // The toString round trip yields an independent copy, so the keys added below never appear
        // in the caller's object.
        try {
            // 元のデータを変更しないようにコピーする．
            sendData = new JSONObject(data.toString());

            // スクリーン名
            sendData.put("sn", screenName);

            // Nullのパラメータは送信しない
            Iterator<String> it = sendData.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (sendData.get(key) == null) {
                    sendData.remove(key);
                }
            }

            // 送信時刻を追加
            sendData.put("cht", System.currentTimeMillis());

            // JSONに共通パラメータを含める
            Map<String, Object> commonPrams = AnalyticsMetadata.getCommonParams(contextRef == null ? null : contextRef.get());
            // Common parameters are added after the hit-specific keys and replace any key of the
            // same name; null entries are skipped, so they cannot remove an existing key.
            for (Entry<String, Object> entry : commonPrams.entrySet()) {
                if (entry.getValue() != null) {
                    sendData.put(entry.getKey(), entry.getValue());
                }
            }
            // Written last, so "lid" always equals loggerId even if a dimension or common
            // parameter used that key.
            sendData.put("lid", loggerId);
            // 送信処理の呼び出し
            analyticsSuite.send(trackingId, "ya", loggerId, sendData.toString());
        } catch (JSONException e) {
            // A failure of the JSON copy or a put reaches this branch; any other failure,
            // including one from the suite's send, reaches the next one.
            ErrorLogger.logError("登録するログが正しいJSON形式ではありません。");
            ErrorLogger.logThrowable(e);
        } catch (Throwable e) {
            ErrorLogger.logError("予期せぬエラーでログの送信に失敗しました。");
            ErrorLogger.logThrowable(e);
        }
    }
}
