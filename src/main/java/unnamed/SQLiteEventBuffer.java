/*
 * Buffers log events as rows of a local SQLite table, EventLog, so they can be handed on in
 * batches. The constructor opens the database, compiles an insert and a count statement, and
 * starts a QueueWorker thread on this buffer. Events reach the queue through enqueue, and remove
 * writes one event as a row. send reads up to 40 of the oldest rows into a JSON array along with
 * their row IDs, delete removes rows by those IDs, and trim drops the oldest rows above capacity.
 * Errors caught in delete, send, remove or trim call cleanup and then store.flush; afterwards
 * isReady is false and every database method returns early.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.weltalin.android.customlog.CustomLogPageData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  ログイベントを SQLite に保存します。
 */
public class SQLiteEventBuffer extends LogEventBuffer {

    /**
     * Stays null if the constructor fails and is set back to null by cleanup, and isReady checks
     * it for exactly that reason.
     */
    public SQLiteDatabase database = null;

    /**
     * Compiled once and reused for every row, so its bindings are shared state and are only
     * changed inside the synchronized block in remove.
     */
    public SQLiteStatement insertStatement;

    /**
     * Backs getRowCount, which trim and checkBuffer use to compare the stored row count with
     * capacity.
     */
    public SQLiteStatement countStatement;

    /**
     * Highest number of rows kept after trim, always between 5 and 256 once the constructor has
     * run.
     */
    public int capacity = 256;

    public SQLiteEventBuffer(final int maxSize) {
        super();
        try {
            this.capacity = maxSize;
            // Clamps the requested size into 5 to 256, so maxSize 3 becomes 5, 1000 becomes 256
            // and 100 stays 100.
            if (this.capacity < 5) {
                this.capacity = 5;
            } else if (this.capacity > 256) {
                this.capacity = 256;
            }
            // Opening the database and compiling both statements holds the same lock as remove and
            // getRowCount, so neither can see a half-built object.
            synchronized (this) {
                final DatabaseHelper dbHelper = new DatabaseHelper(Config.getInstance().applicationContext);
                this.database = dbHelper.getWritableDatabase();
                insertStatement =
                        this.database.compileStatement("INSERT INTO EventLog (ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, HIERARCHYID,ASID, "
                                + "PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, "
                                + "RESERVED) VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                this.countStatement = this.database.compileStatement("SELECT COUNT(id) FROM EventLog");
            }
            this.running = true;
            // The worker is started only after the database and statements exist, so its first
            // calls into this buffer find it ready.
            new Thread(new QueueWorker(this)).start();
        } catch (final Exception e) {
            // Any failure while opening leaves the buffer in the same closed state that cleanup
            // produces, and no worker thread is started.
            this.database = null;
            this.running = false;
            AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.CustomLogSQLiteEventBuffer", e);
        }
    }

    /**
     * キューを破棄して終了イベントを投入し、データベースを閉じます。
     */
    @Override
    public void cleanup() {
        try {
            // Clearing the queue first means the event offered next is the only item still pending
            // when the worker reads it.
            running = false;
            if (this.queue != null) {
                this.queue.clear();
            }
            // Builds an event of type 4 with no payload, which is placed on the emptied queue
            // after running is set to false.
            final LogEvent event = new LogEvent();
            event.setValues(4, 0L, null, null, null, null);
            if (this.queue != null) {
                this.queue.offer(event);
            }
            // Closes only an open connection, then drops the reference so a second cleanup call
            // does nothing to the database.
            if ((this.database != null) && this.database.isOpen()) {
                this.database.close();
            }
            this.database = null;
        } catch (final Exception e) {
            AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.cleanup", e);
        }
    }

    /**
     * SQLite の内部のログイベントを削除します。
     *
     * @param ids
     *            削除対象ID
     */
    @Override
    public void delete(final ArrayList<Integer> ids) {
        try {
            if (!isReady()) {
                return;
            }
            // Joins the IDs into a single IN list, so ids 3, 4 and 9 give "rowid IN (3,4,9)",
            // matching the ID values that send collected.
            final String sql = "rowid IN (" + AnalyticsUtils.join(ids, ',') + ")";
            this.database.delete("EventLog", sql, null);
        } catch (final Exception e) {
            // After a failure the buffer shuts down before flushing the store, and flush is also
            // what forceSend calls.
            this.cleanup();
            this.store.flush();
            AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.delete", e);
        }
    }

    /**
     * このバッファーに保存したログデータを送信用に取り出します。
     *
     * @param dataArray
     *            送信対象の JSON 配列
     * @param ids
     *            送信対象の ID リスト
     * @param sendSize
     *            未使用
     */
    @Override
    public void send(final JSONArray dataArray, final ArrayList<Integer> ids, final int sendSize) {
        Cursor cursor = null;
        try {
            if (!isReady()) {
                return;
            }
            // Rows are read oldest first by the autoincrement ID, so each batch holds the earliest
            // events not yet deleted.
            cursor =
                    this.database.rawQuery("SELECT "
                            + "ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, HIERARCHYID, ASID, PAGEPARAMS, LINKDATA,"
                            + " CLICKINFO, LOGLEVEL, RESERVED FROM EventLog ORDER BY ID ASC", null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            int idx = 0;
            while (true) {
                // オプション情報
                JSONObject reservedJson = null;

                // Stops at the end of the rows or after 40 rows, whichever comes first, so one
                // call returns at most 40 events and sendSize plays no part.
                if (cursor.isAfterLast() || (idx >= 40)) {
                    break;
                }
                final long rowId = cursor.getLong(0);
                long timeStamp = 0L;
                final long msTimeStamp = cursor.getInt(2);
                final long eventType = cursor.getLong(3);
                final long hierarchyId = cursor.getLong(4);
                timeStamp = cursor.getLong(1);
                final long logLevel = cursor.getLong(9);
                final String asid = cursor.getString(5);

                // ページ情報
                final String pageParamsStr = cursor.getString(6);

                // リンク情報
                final String linkDataStr = cursor.getString(7);

                // クリック拡張パラメータ情報
                final String clickInfoStr = cursor.getString(8);

                // オプション情報
                final String reservedStr = cursor.getString(10);
                if (reservedStr != null) {
                    try {
                        reservedJson = new JSONObject(reservedStr);
                    } catch (final JSONException e1) {
                        AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.prepareToFlush(1st)", e1);
                    }
                }

                // Turns the stored number back into an index into HierarchyLevels.all(); a value
                // below zero or past the end falls back to index 0, so with five levels a stored 7
                // reads as level 0.
                int typeIndex = (int) eventType;
                if ((typeIndex < 0) || (typeIndex > (HierarchyLevels.all().length - 1))) {
                    typeIndex = 0;
                }

                final CustomLogPageData pageParams = new CustomLogPageData();
                try {
                    // Empty strings, which remove writes for a missing page object, are skipped
                    // here, and malformed JSON is logged while the row is still sent.
                    if (AnalyticsUtils.isNotEmpty(pageParamsStr)) {
                        final JSONObject obj = new JSONObject(pageParamsStr);
                        final Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            final String key = keys.next();
                            final Object val = obj.get(key);
                            pageParams.a(key, val);
                        }
                    }
                } catch (final Exception e) {
                    AnalyticsUtils.logMessage(AnalyticsUtils.getStackTraceString(e));
                }

                final LinkData2 link = LinkData2.fromJson(linkDataStr);

                final ExtraParams clickInfo = new ExtraParams();
                try {
                    if (AnalyticsUtils.isNotEmpty(clickInfoStr)) {
                        final JSONObject obj = new JSONObject(clickInfoStr);
                        final Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            final String key = keys.next();
                            final Object val = obj.get(key);
                            clickInfo.put(key, val);
                        }
                    }
                } catch (final Exception e) {
                    AnalyticsUtils.logMessage(AnalyticsUtils.getStackTraceString(e));
                }

                // The timestamps come from the row, not from the time of sending, and are also
                // added to the page parameters as _ts and _ms before the event is turned into
                // JSON.
                final LogEvent targetItem = new LogEvent();
                targetItem.setValues(HierarchyLevels.all()[typeIndex], hierarchyId, asid, pageParams,
                        link, clickInfo);
                targetItem.timestamp = String.valueOf(timeStamp);
                targetItem.timestampMs = String.valueOf(msTimeStamp);

                // _ts, _ms
                pageParams.a("_ts", targetItem.timestamp);
                pageParams.a("_ms", targetItem.timestampMs);

                dataArray.put(targetItem.toJson());
                // IDs are added in the same order as the JSON entries, so position i in ids is the
                // row for position i in dataArray and can be given to delete.
                ids.add((int) rowId);
                cursor.moveToNext();
                idx++;
            }
            cursor.close();
            // hasData is cleared only when a call finds no rows at all; a full batch of 40 leaves
            // it unchanged even if no rows are left.
            if (idx == 0) {
                this.hasData = false;
            }
        } catch (final Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before cleanup shuts down the database, so nothing stays open
            // on the closed connection.
            this.cleanup();
            this.store.flush();
            AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.prepareToFlush(2nd)", e);
        }
    }

    /**
     * ログイベントを SQLite に保存します。
     *
     * @param event
     *            LogEvent
     */
    @Override
    public void remove(final LogEvent event) {
        // Despite its name this inserts the event as a new row, holding the lock because the
        // shared insert statement is bound and then run in steps.
        synchronized (this) {
            try {
                if (!isReady()) {
                    return;
                }
                if (this.insertStatement != null) {
                    // The string timestamps are parsed with Long.valueOf, so they must be decimal
                    // numbers.
                    this.insertStatement.bindLong(1, Long.valueOf(event.timestamp));
                    this.insertStatement.bindLong(2, Long.valueOf(event.timestampMs));
                    // Stores the event type as the index that ArrayFactory.indexOf returns, and
                    // send reads that number back as an index.
                    final long eventType = ArrayFactory.indexOf(event.type);
                    this.insertStatement.bindLong(3, eventType);
                    this.insertStatement.bindLong(4, Long.valueOf(event.hierarchyId));
                    if (event.asid != null) {
                        this.insertStatement.bindString(5, event.asid);
                    } else {
                        this.insertStatement.bindNull(5);
                    }

                    // A missing page, link or click object is stored as an empty string rather
                    // than NULL, and send skips empty page and click values.
                    String pageData = "";
                    if (event.pageData != null) {
                        pageData = event.pageData.toJSON();
                    }
                    String linkData = "";
                    if (event.linkData != null) {
                        linkData = event.linkData.toJsonObject().toString();
                    }

                    String clickInfo = "";
                    if (event.clickInfo != null) {
                        clickInfo = event.clickInfo.toJSON();
                    }

                    this.insertStatement.bindString(6, pageData);
                    this.insertStatement.bindString(7, linkData);
                    this.insertStatement.bindString(8, clickInfo);
                    // The reserved column always gets an empty JSON object, which send parses back
                    // when it reads the row.
                    this.insertStatement.bindString(10, new JSONObject().toString());
                    this.insertStatement.executeInsert();
                    this.hasData = true;
                    AnalyticsUtils.logDebug("SQLite への INSERT 完了");
                }
            } catch (final SQLException e) {
                this.cleanup();
                this.store.flush();
                AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.appendToDB", e);
            }
        }
    }

    /**
     * 容量を超えた分の古いログイベントを削除します。
     */
    @Override
    public void trim() {
        try {
            if (!isReady()) {
                return;
            }
            // Works out how many rows are over the limit; 300 rows with capacity 256 gives 44, and
            // a count at or below capacity returns with nothing deleted.
            final int numberOfDelete = this.getRowCount() - this.capacity;
            if (numberOfDelete <= 0) {
                return;
            }

            // Deletes the oldest rows by timestamp, which the eventlog_ts_idx index supports; rows
            // with equal timestamps can go in any order.
            final String sql =
                    "rowid IN (SELECT rowid FROM EventLog ORDER BY timestamp ASC LIMIT "
                            + numberOfDelete + ")";
            this.database.delete("EventLog", sql, null);
        } catch (final Exception e) {
            this.cleanup();
            this.store.flush();
            AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.trim", e);
        }
    }

    /**
     * キューにイベントを追加します。
     *
     * @param event
     *            LogEvent
     */
    @Override
    public void enqueue(final LogEvent event) {
        // Offers the event without blocking and stores nothing here; the worker thread started by
        // the constructor takes items from the queue.
        if (this.queue != null) {
            this.queue.offer(event);
        }
    }

    /**
     * 保存されているデータを配信します。
     */
    @Override
    public void forceSend() {
        this.store.flush();
    }

    @Override
    public boolean isReady() {
        // Every database method checks this first, so after cleanup or a failed constructor they
        // log a message and return instead of throwing.
        if ((this.database == null) || (!this.database.isOpen())) {
            AnalyticsUtils.logMessage("SQLite not open but attempt to access made.");
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when the database is closed, the statement is missing or the query fails, so in
     * those cases checkBuffer reports the buffer as not full.
     */
    public synchronized int getRowCount() {
        if (!this.isReady()) {
            return 0;
        }
        if (this.countStatement != null) {
            long ret = 0L;
            try {
                ret = this.countStatement.simpleQueryForLong();
            } catch (final SQLiteException e) {
                AnalyticsUtils.logException("CustomLogSQLiteEventBuffer.getRowCount", e);
                return 0;
            }
            return (int) ret;
        }
        return 0;
    }

    /**
     * Run in order by onCreate: it drops the RowCount table and two triggers if they exist, then
     * creates EventLog and the timestamp index that trim uses.
     */
    public static final String[] SCHEMA_SQL = {
            "DROP TABLE IF EXISTS RowCount;",
            "DROP TRIGGER IF EXISTS test_trigger_update;",
            "DROP TRIGGER IF EXISTS test_trigger_del;",
            "CREATE TABLE IF NOT EXISTS EventLog (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "TIMESTAMP INTEGER, TIMESTAMP_MS INTEGER, ETYPE INTEGER, HIERARCHYID INTEGER, ASID TEXT,"
                    + "PAGEPARAMS TEXT, LINKDATA TEXT, CLICKINFO TEXT, LOGLEVEL INTEGER, RESERVED TEXT);",
            "CREATE INDEX IF NOT EXISTS eventlog_ts_idx ON EventLog (timestamp ASC);",};

    /**
     * Opens the database named CustomLogger at schema version 1 and records the first time the
     * schema is created.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public Context context;

        public DatabaseHelper(final Context context) {
            super(context, "CustomLogger", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Each statement uses IF EXISTS or IF NOT EXISTS, so running the list on a database
            // that already has some of these objects does not fail.
            for (int i = 0; i < SCHEMA_SQL.length; i++) {
                db.execSQL(SCHEMA_SQL[i]);

            }
            final SharedPreferences sp =
                    this.context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
            // The preference flag makes sure databaseCreated is set to true only on the first
            // creation; later calls see "1" and leave the config alone.
            if (!sp.getString("makedb", "").equals("1")) {
                final Config config = Config.getInstance();
                config.databaseCreated = true;
                final SharedPreferences.Editor editor = sp.edit();
                editor.putString("makedb", "1");
                editor.apply();
            }
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Only drops the same three objects as SCHEMA_SQL; EventLog and its rows are kept.
            db.execSQL("DROP TABLE IF EXISTS RowCount;");
            db.execSQL("DROP TRIGGER IF EXISTS test_trigger_update;");
            db.execSQL("DROP TRIGGER IF EXISTS test_trigger_del;");
        }
    }

    @Override
    public boolean checkBuffer() {
        // Reports full once the row count reaches capacity, so with capacity 256 a table of 256
        // rows returns true and one of 255 returns false.
        return this.getRowCount() >= this.capacity;
    }
}
