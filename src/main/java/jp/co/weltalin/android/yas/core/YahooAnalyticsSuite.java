/*
 * Buffers analytics logs in a local SQLite table and posts them in batches to the analytics
 * endpoint. getInstance gives the process-wide instance. init must run before send, because send
 * drops logs while no database is open. Every insert and every flush runs on one single-thread
 * executor, so database writes and uploads happen one at a time and in order. A row is deleted
 * only after a 2xx answer or when its body is not valid JSON; every other row stays in the table
 * for the next flush.
 */
package jp.co.weltalin.android.yas.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;

/**
 * The analytics core that every Logger sends through: each log is buffered in a database and the
 * buffer is sent to the analytics endpoint; rows are deleted once the endpoint took them, so
 * unsent logs survive a failure or a restart.
 */
public class YahooAnalyticsSuite {
    /** Placeholder host of the analytics endpoint. */
    private static final String HOST = "https://yas.example";

    /**
     * scheme://host[:port] that replaces the endpoint's host, such as a server on this machine;
     * null uses the real host.
     */
    public static String baseUrl = null;

    /**
     * Created lazily under getInstance's lock, so concurrent callers get the same object.
     */
    private static YahooAnalyticsSuite instance;

    /**
     * One thread does all the database and network work, and its tasks run in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until init, and send treats null as not initialised.
     */
    private SQLiteOpenHelper database;

    public static synchronized YahooAnalyticsSuite getInstance() {
        if (instance == null) {
            instance = new YahooAnalyticsSuite();
        }
        return instance;
    }

    /** Opens the buffer; logs sent before this are dropped. */
    public synchronized void init(Context context) {
        // A second init is ignored, so the first helper and its context stay in use.
        if (database != null) {
            return;
        }
        // The helper keeps the application context rather than the caller's context. Version 1
        // with an empty onUpgrade means the schema is created once and never migrated.
        database = new SQLiteOpenHelper(context.getApplicationContext(), "yas_buffer.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE logs (id INTEGER PRIMARY KEY AUTOINCREMENT, tid TEXT, type TEXT, lid TEXT, body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Sends any rows left from an earlier run as soon as the buffer is opened.
        executor.execute(this::flush);
    }

    /** Buffers one log and sends the buffer. */
    public void send(String trackingId, String type, String loggerId, String body) {
        // The field is read once, so the null check and the queued insert use the same helper.
        SQLiteOpenHelper helper = database;
        if (helper == null) {
            ErrorLogger.logWarning("YahooAnalytics is not initialized; the log is dropped.");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("tid", trackingId);
        values.put("type", type);
        values.put("lid", loggerId);
        values.put("body", body);
        // Insert and flush run together on the executor, so the calling thread never touches the
        // database. Each send triggers one flush of everything buffered, including older rows.
        executor.execute(() -> {
            helper.getWritableDatabase().insert("logs", null, values);
            flush();
        });
    }

    /** Sends the buffered logs as one JSON array; runs on the executor. */
    private void flush() {
        // Only reached from executor tasks queued after init has set the database.
        SQLiteDatabase db = database.getWritableDatabase();
        List<String> ids = new ArrayList<>();
        List<String> badIds = new ArrayList<>();
        JSONArray logs = new JSONArray();
        // Rows are read in id order, so the array keeps the order in which logs were buffered.
        // Column 0 is the id, columns 1 to 3 are tid, type and lid, and column 4 is the body.
        try (Cursor cursor = db.query("logs", new String[]{"id", "tid", "type", "lid", "body"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                JSONObject body;
                try {
                    body = new JSONObject(cursor.getString(4));
                } catch (JSONException e) {
                    ErrorLogger.logThrowable(e);
                    // A body that is not a JSON object could never be sent, so its id is set aside
                    // for deletion instead of blocking the batch.
                    badIds.add(cursor.getString(0));
                    continue;
                }
                ids.add(cursor.getString(0));
                logs.put(new JSONObject()
                        .put("tid", cursor.getString(1))
                        .put("type", cursor.getString(2))
                        .put("lid", cursor.getString(3))
                        .put("log", body));
            }
        } catch (JSONException e) {
            // An error while assembling the batch abandons this flush before anything is deleted,
            // which leaves every row for the next flush.
            ErrorLogger.logThrowable(e);
            return;
        }
        for (String id : badIds) {
            db.delete("logs", "id = ?", new String[]{id});
        }
        // Nothing valid to send means no request is made, for example when the table held only bad
        // rows.
        if (ids.isEmpty()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((baseUrl != null ? baseUrl : HOST) + "/v1/yas").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // The whole batch is sent as one UTF-8 JSON array of objects with tid, type, lid
                // and log fields.
                out.write(logs.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division accepts 200 to 299. For example, 204 deletes the sent rows, while
            // 500 keeps them.
            if (connection.getResponseCode() / 100 == 2) {
                // Deletes only the ids collected for this batch.
                for (String id : ids) {
                    db.delete("logs", "id = ?", new String[]{id});
                }
            }
        } catch (IOException | RuntimeException e) {
            // An I/O or runtime failure leaves the batch rows in place, and the next flush sends
            // them again.
            ErrorLogger.logWarning("Failed to send analytics logs; they stay buffered.");
            ErrorLogger.logThrowable(e);
        } finally {
            // The connection is still null if building the URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
