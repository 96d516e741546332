/*
 * Config is a lazily created singleton. initialize copies settings from the Properties, and
 * sendLog builds one JSON object per log and appends it to a shared buffer. A single-threaded
 * scheduled executor runs send, which drains the buffer and POSTs it. The buffer is locked on its
 * own monitor, and the common values use CommonDataStore.valuesLock. flushScheduled allows one
 * timed send per quiet period, a failed batch goes back to the head of the buffer, and each log
 * that is sent is announced to observable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.customlog.CustomLogPageData;
import jp.co.weltalin.android.customlog.CustomLogger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings and log pipeline of the custom logger: CustomLogger.start fills it from its
 * Properties; each event, click and view log is buffered and sent as a JSON array to the log
 * endpoint when the buffer is full, when the flush interval has passed, or on flushLogs.
 */
public class Config {
    /** Placeholder hosts of the log endpoint (production and test destination). */
    private static final String HOST_PRODUCTION = "customlog.example";
    private static final String HOST_TEST = "customlog-test.example";

    /**
     * scheme://host[:port] that replaces the log endpoint's host, such as a server on this
     * machine; null uses the destination's host.
     */
    public static String baseUrl = null;

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static Config instance;

    /** Told of every log sent, with its JSON text. */
    public static class LogObservable extends Observable {
        /**
         * setChanged must come first; without it, notifyObservers tells no observer.
         */
        void publish(String log) {
            setChanged();
            notifyObservers(log);
        }
    }

    public Context context;
    public Context defaultContext;
    public Context appContext;
    public boolean started = false;
    /**
     * When false, sendLog drops each log and returns false, but flushLogs still sends what is
     * already buffered.
     */
    public boolean enabled = true;
    public boolean consoleLogging = false;
    public boolean debugLogEnabled = false;
    public boolean previewMode = false;
    public String environment = CustomLogger.CONFIG_VALUE_LOG_DESTINATION_PRODUCTION;
    public String appHierarchyId = "";
    public String extraUserAgent = "";
    public String siteId = "";
    public boolean secureTransport = true;
    /**
     * Zero or less sends each log at once instead of scheduling a send.
     */
    public int flushIntervalSeconds = 30;
    /**
     * Reaching this many buffered logs starts a send at once. send never trims the buffer, so
     * after failed sends it can hold more than this.
     */
    public int maxBufferRows = 100;
    public final CommonDataStore commonData = new CommonDataStore();
    public final LogObservable observable = new LogObservable();

    private final List<JSONObject> buffer = new ArrayList<>();
    /**
     * One worker thread runs each send in turn, so two sends never overlap.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Guarded by buffer; true while a timed send is pending, so each quiet period schedules only
     * one.
     */
    private boolean flushScheduled = false;

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public void initialize(Context context, Properties properties) {
        // All three context fields start as the application context, which lives as long as the
        // process.
        this.context = context.getApplicationContext();
        this.defaultContext = this.context;
        this.appContext = this.context;
        // With null properties the field defaults stay, and started is still set.
        if (properties != null) {
            // Only the exact string "1" turns these on; a missing key or any other value leaves
            // them off.
            consoleLogging = "1".equals(properties.getProperty(CustomLogger.CONFIG_KEY_CONSOLE_LOG));
            debugLogEnabled = "1".equals(properties.getProperty(CustomLogger.CONFIG_KEY_LOG_REPORT));
            appHierarchyId = properties.getProperty(CustomLogger.CONFIG_KEY_APP_HIERARCHYID, "");
            extraUserAgent = properties.getProperty(CustomLogger.CONFIG_KEY_CUSTOMUSERAGENT, "");
            // Stays on unless the value is exactly "0", so a missing key keeps https.
            secureTransport = !"0".equals(properties.getProperty(CustomLogger.CONFIG_KEY_SECURE_TRANSPORT));
            environment = properties.getProperty(CustomLogger.CONFIG_KEY_LOG_DESTINATION_PRODUCTION,
                    CustomLogger.CONFIG_VALUE_LOG_DESTINATION_PRODUCTION);
            // A missing key parses the current value's own text; a value such as "abc" falls back
            // to that current value through intProperty.
            flushIntervalSeconds = intProperty(properties, CustomLogger.CONFIG_KEY_FLUSH_INTERVAL_SECONDS, flushIntervalSeconds);
            maxBufferRows = intProperty(properties, CustomLogger.CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS, maxBufferRows);
        }
        started = true;
    }

    private static int intProperty(Properties properties, String key, int defaultValue) {
        try {
            return Integer.parseInt(properties.getProperty(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean isHierarchyIdValid() {
        // Between 1 and 18 digits and nothing else: "12345" passes, while a 19-digit value or "-1"
        // fails.
        return appHierarchyId != null && appHierarchyId.matches("[0-9]{1,18}");
    }

    /** "1" in landscape, "0" otherwise. */
    public String getScreenOrientation() {
        // Before initialize sets a context, this reports "0".
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? "1" : "0";
    }

    public boolean setCommonDataValue(String key, String value) {
        if (!DeviceInfoUtils.isValidVariableValue(value)) {
            return false;
        }
        // The static map is shared by every Config and is read under the same lock in sendLog.
        synchronized (CommonDataStore.valuesLock) {
            CommonDataStore.values.put(key, value);
        }
        return true;
    }

    /**
     * Buffers one log.
     *
     * @param type 1 event, 2 click, 3 view
     * @param immediate send the buffer now
     * @return false when the log could not be built
     */
    public boolean sendLog(int type, long hierarchyId, String moduleName, CustomLogPageData pageData,
                           LinkData2 linkData, ExtraParams extraParams, boolean immediate) {
        if (!enabled) {
            return false;
        }
        try {
            JSONObject log = new JSONObject();
            // Any type other than 1 or 2, such as 0 or 4, is logged as view.
            log.put("type", type == 1 ? "event" : type == 2 ? "click" : "view");
            log.put("hierarchy_id", hierarchyId);
            if (moduleName != null) {
                log.put("module", moduleName);
            }
            // Each log carries a page object, which is empty when pageData is null.
            log.put("page", pageData == null ? new JSONObject() : pageData.toJSONObject());
            if (linkData != null) {
                log.put("links", linkData.toJsonValue());
            }
            if (extraParams != null) {
                log.put("params", extraParams.toJSONObject());
            }
            synchronized (CommonDataStore.valuesLock) {
                // The map is copied under the lock, so a concurrent setCommonDataValue cannot
                // change it while it is read.
                log.put("common", new JSONObject(new LinkedHashMap<>(CommonDataStore.values)));
            }
            log.put("login", AnalyticsUtils.isLoggedIn() ? "1" : "0");
            // initialize must run first, because context is dereferenced here.
            log.put("app", context.getPackageName());
            log.put("ts", System.currentTimeMillis());
            synchronized (buffer) {
                buffer.add(log);
                // With the defaults, the 100th buffered log starts a send at once. The first log
                // of a quiet period schedules a send 30 seconds later, and later logs join that
                // send.
                if (immediate || flushIntervalSeconds <= 0 || buffer.size() >= maxBufferRows) {
                    executor.execute(this::send);
                } else if (!flushScheduled) {
                    flushScheduled = true;
                    executor.schedule(this::send, flushIntervalSeconds, TimeUnit.SECONDS);
                }
            }
            return true;
        } catch (JSONException e) {
            AnalyticsUtils.logError("Config.sendLog", e);
            return false;
        }
    }

    /** Sends the buffered logs now. */
    public boolean flushLogs() {
        // The send is queued behind any send already running on the single worker. true comes back
        // even when nothing is buffered or the send fails.
        executor.execute(this::send);
        return true;
    }

    private String endpoint() {
        // When baseUrl is set, environment and secureTransport are ignored and /v1/log is appended
        // to baseUrl.
        if (baseUrl != null) {
            return baseUrl + "/v1/log";
        }
        // Only the exact test destination value picks the test host; any other environment goes to
        // production.
        String host = CustomLogger.CONFIG_VALUE_LOG_DESTINATION_TEST.equals(environment) ? HOST_TEST : HOST_PRODUCTION;
        return (secureTransport ? "https://" : "http://") + host + "/v1/log";
    }

    /** Sends the buffer as one request; on failure the logs are kept for the next flush. */
    private void send() {
        List<JSONObject> logs;
        synchronized (buffer) {
            // Cleared first, so a log added while this send runs schedules a new timed send.
            flushScheduled = false;
            if (buffer.isEmpty()) {
                return;
            }
            // The buffer is copied and emptied under the lock, so logs can still be added during
            // the network call.
            logs = new ArrayList<>(buffer);
            buffer.clear();
        }
        JSONArray body = new JSONArray(logs);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endpoint()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent", AnalyticsUtils.getUserAgentString());
            String token = commonData.accessToken;
            if (AnalyticsUtils.isNotEmpty(token)) {
                // The token is read at send time, so the whole batch goes with the token current
                // then, whenever each log was buffered.
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status outside 200–299 is turned into an IOException so it takes the retry path;
            // for example, 404 / 100 is 4.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            AnalyticsUtils.logDebug("sent " + logs.size() + " log(s)");
            for (JSONObject log : logs) {
                // Observers are notified on the executor's worker thread, one call per log.
                observable.publish(log.toString());
            }
        } catch (IOException | RuntimeException e) {
            AnalyticsUtils.logWarning("Failed to send logs: " + e);
            synchronized (buffer) {
                // The batch goes back at index 0 so it is sent before logs buffered in the
                // meantime. No send is scheduled here, so it waits for the next sendLog or
                // flushLogs.
                buffer.addAll(0, logs);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
