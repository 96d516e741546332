/*
 * Sends app launch timing to every enabled analytics logger and tags each record with whether this
 * counts as the first launch. First-launch status comes from a private JSON file. If the file is
 * absent, or has no firstLaunch entry, the launch counts as first and the file is written with
 * timestamp, OS version and app version. The startTime field supplies the start of the timing, and
 * launchReported makes later calls return at once.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.yas.yaplugin.Logger;
import jp.co.weltalin.android.yas.yaplugin.YahooAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchTracker {
    public static volatile jp.co.weltalin.android.yas.yaplugin.g tracker;
    /**
     * Launch start time, sent as the "als" field of each timing record.
     */
    public static long startTime;
    public static boolean launchReported;

    public static void sendLaunchTimings(long endTime, Application application) {
        // Once a report has gone out, later calls do nothing.
        if (launchReported) return;

        YahooAnalytics.getInstance(application);
        // The registry map is cast to HashMap; its keys are loggers and its values their configs.
        Iterator iterator = ((HashMap) LoggerRegistry.getLoggers()).entrySet().iterator();

        Map.Entry entry;
        // Holds the first enabled logger's result so every logger reports the same value. For
        // example, the first pass finds no file, writes it and gets true; the second pass then
        // finds a firstLaunch entry and would get false, but is overridden to true.
        Boolean firstLaunchResult = null;
        while (iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();

            LoggerConfig config = (LoggerConfig)entry.getValue();
            if(config.enabled) {
                Logger logger = (Logger)entry.getKey();
                Context context = application.getApplicationContext();

                String[] fileNames = context.fileList();
                boolean isFirstLaunch = false;
                boolean hasLaunchFile = false;

                // The first-launch check runs for each logger. Once the first logger writes the
                // file, later loggers reuse the result of the first check.
                for (int i = 0; i < fileNames.length; i++) {
                    if ("first-launch.json".equals(fileNames[i])) {
                        hasLaunchFile = true;
                        break;
                    }
                }

                if(hasLaunchFile) {
                    JSONObject launchInfo;
                    // The read holds the JsonConfigStore class lock.
                    synchronized (JsonConfigStore.class) {
                        launchInfo = JsonConfigStore.readJsonFile(context, "first-launch.json", "private");
                    }

                    // A file that exists but lacks a firstLaunch entry counts as a first launch
                    // and is rewritten; a null read counts as not first.
                    if(launchInfo != null && !launchInfo.has("firstLaunch")) {
                        recordFirstLaunch(context);
                        isFirstLaunch = true;
                    }
                } else {
                    recordFirstLaunch(context);
                    isFirstLaunch = true;
                }

                if (firstLaunchResult == null) firstLaunchResult = isFirstLaunch;
                isFirstLaunch = firstLaunchResult;

                long applicationInitializeTime = AppLaunchTracker.startTime;

                // A null key throws here, outside the try, so it escapes the loop and
                // launchReported stays false.
                Objects.requireNonNull(logger);
                try {
                    JSONObject timing = new JSONObject();
                    timing.put("ht", "timing");
                    timing.put("ifal", isFirstLaunch);
                    timing.put("als", applicationInitializeTime);
                    timing.put("ale", endTime);
                    timing.put("ini", true);
                    // A failure building or sending one record is logged, and the loop goes on to
                    // the next logger.
                    logger.a(timing);
                } catch (Throwable e) {
                    AnalyticsUtils2.logError("予期せぬエラーで起動速度ログの送信に失敗しました。");
                    AnalyticsUtils2.logThrowable(e);
                }
            }
        }

        // Set only after the loop completes, so an exception thrown out of the loop leaves the
        // flag false and a later call retries.
        launchReported = true;
    }

    public static void recordFirstLaunch(Context context) {
        try {
            JSONObject launchInfo = new JSONObject();
            // Stored in whole seconds; for example, 1,700,000,123,456 ms becomes 1,700,000,123.
            launchInfo.put("ts", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            launchInfo.put("osver", Build.VERSION.RELEASE);
            launchInfo.put("appver", AnalyticsMetadata.getAppVersion(context));
            JSONObject root = new JSONObject();
            root.put("firstLaunch", launchInfo);
            JsonConfigStore.writeJsonFile(context, "first-launch.json", root);
        } catch (JSONException e) {
            AnalyticsUtils2.logWarning("初回起動情報が正しいJSON形式ではありません。");
            AnalyticsUtils2.logThrowable(e);
        }
    }
}
