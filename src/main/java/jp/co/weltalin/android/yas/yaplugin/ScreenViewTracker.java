/*
 * Chooses a screen name for a resumed activity and sends a screen-view hit through every
 * registered Logger whose config enables automatic screen views. Activities on the exclusion list
 * are skipped. The screen name comes from a lookup table or else from the last segment of the
 * class name. The static lastScreenName, updated after the loop, suppresses repeat hits for the
 * same activity. When campaign tracking is on and a URI is present, campaign fields parsed from
 * the URI or from its "mdl" JSON parameter ride along.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import unnamed.LoggerConfig;
import unnamed.LoggerRegistry;

public class ScreenViewTracker {
    /**
     * Holds the class name, not the derived screen name, of the previous call; it is shared by all
     * loggers.
     */
    public static String lastScreenName;

    /**
     * Activityのクラス名からスクリーン名を決めてスクリーンビューログを送信する。
     * キャンペーン計測が有効な場合はURIのキャンペーン情報も付加する
     *
     * @param className Activityの名前空間付きのクラス名
     * @param uri       クエリパラメータ解析のため
     */
    public static void trackScreen(@NonNull String className, @Nullable Uri uri) {
        // Each Logger has its own config, so one activity can yield hits from several loggers with
        // different campaign handling.
        for (Entry<Logger, LoggerConfig> cfg : LoggerRegistry.getLoggers().entrySet()) {
            if (cfg.getValue().autoScreenView) {
                // 送信対象外のスクリーン
                List<String> excludedList;
                // The lock only guards reading the shared list reference; the indexOf below runs
                // after the lock is released.
                synchronized (LoggerRegistry.excludedScreensLock) {
                    if (LoggerRegistry.excludedScreens.size() == 0) {
                        excludedList = new ArrayList<>();
                    } else {
                        excludedList = LoggerRegistry.excludedScreens;
                    }
                }

                // Matching is on the full class name, so excluding "MainActivity" alone would not
                // match "com.example.MainActivity".
                if (excludedList.indexOf(className) < 0) {
                    Map<String, String> tb;
                    synchronized (LoggerRegistry.screenNameTableLock) {
                        if (LoggerRegistry.screenNameTable.size() == 0) {
                            tb = new HashMap<>();
                        } else {
                            tb = LoggerRegistry.screenNameTable;
                        }
                    }

                    String screenName;
                    // テーブルのチェック
                    if (tb.get(className) != null) {
                        // A table entry takes precedence over the derived name.
                        screenName = tb.get(className);
                    } else {
                        // Pattern.quote is needed because split takes a regex and a bare "." would
                        // match every character; "com.example.MainActivity" yields "MainActivity".
                        String[] clsStrings = className.split(Pattern.quote("."), 0);
                        if (clsStrings.length > 0) {
                            screenName = clsStrings[clsStrings.length - 1];
                        } else {
                            // Reached only when splitting leaves no parts, as with "...", where
                            // all-empty trailing parts are dropped and length is 0.
                            screenName = className;
                        }
                    }

                    // 直前と同じアクティビティの場合は送信しない
                    if (!className.equals(lastScreenName)) {
                        // ScreenViewに利用されるスクリーン名を上書きする
                        cfg.getKey().setScreenName(screenName);

                        // The name was already set above, so campaign handling only decides
                        // whether a CustomParameter accompanies the hit.
                        if (cfg.getValue().campaignTracking) {
                            if (uri != null) {
                                // キャンペーンログ
                                CustomParameter.Builder builder = new CustomParameter.Builder();
                                String url = uri.toString();

                                // URI Query の mdl パラメータがあればその custom_url を使う
                                String mdlParameter = uri.getQueryParameter("mdl");
                                // With "mdl" present, the plain URI is discarded in favor of the
                                // "custom_url" value inside its JSON.
                                if (mdlParameter != null) {
                                    // Cleared first so that a parse failure or a missing
                                    // "custom_url" key, whose toString throws, leaves url null
                                    // rather than the raw URI.
                                    url = null;
                                    // 成功判定なし
                                    try {
                                        Map mdlStringsMap = new Gson().fromJson(mdlParameter, Map.class);
                                        url = mdlStringsMap.get("custom_url").toString();
                                    } catch (Exception ignore) {
                                    }
                                }

                                builder.setCampaignFromUrl(url);
                                CustomParameter param = builder.build();

                                // キャンペーン情報付きでScreenViewのログを送信する
                                cfg.getKey().logScreenView(param);
                            } else {
                                // ScreenViewのログを送信する
                                cfg.getKey().logScreenView();
                            }
                        } else {
                            // ScreenViewのログを送信する
                            cfg.getKey().logScreenView();
                        }
                    }
                }
            }
        }
        // Updated even when no logger sent anything, so the next call with the same class is
        // suppressed for every logger.
        lastScreenName = className;
    }
}
