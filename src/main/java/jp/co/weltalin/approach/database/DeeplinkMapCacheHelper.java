/*
 * Stores and looks up cached deep-link maps in the mapcache table. Each row holds one domain, a
 * JSON text and the time in milliseconds when it was written. insertOrReplace splits a map object
 * into rows by its top-level keys. selectMaps and isExpired read a domain's row back and judge its
 * age against a number of seconds given by the caller, through isTimestampExpired. Every method
 * takes an already open database from the caller, and the table operations run under one
 * class-wide lock, so changes and lookups from different threads do not interleave.
 */
package jp.co.weltalin.approach.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.data.DeeplinkMapDataList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeeplinkMapCacheHelper {

    public static final Object lock = new Object();

    /**
     * True once the current time is past the write time plus sec seconds. For example, a row
     * written at 1,000,000 ms with sec 60 is expired from 1,060,001 ms on; at exactly 1,060,000 ms
     * it is not.
     */
    public static boolean isTimestampExpired(long timestamp, int sec) {
        return timestamp + sec * 1000 - System.currentTimeMillis() < 0;
    }

    //////////////// Const ////////////////
    public static final String COLUMN_NAME_DOMAIN = "domain";
    public static final String COLUMN_NAME_JSON = "json";
    public static final String COLUMN_NAME_CREATED_AT = "created_at";

    public static void createTable(SQLiteDatabase db) {
        synchronized (lock) {
            // domain is the primary key, so each domain has at most one row, and a second insert
            // for the same domain conflicts with the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS mapcache ("
                    + COLUMN_NAME_DOMAIN + " TEXT PRIMARY KEY,"
                    + COLUMN_NAME_JSON + " TEXT,"
                    + COLUMN_NAME_CREATED_AT + " INTEGER "
                    + ")");
        }
    }

    public static void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new UnsupportedOperationException("Method has not yet been implemented");
    }

    public static void dropTable(SQLiteDatabase db) {
        synchronized (lock) {
            db.execSQL("DROP TABLE IF EXISTS mapcache");
        }
    }

    public static void resetTable(SQLiteDatabase db) {
        try {
            // Drop and create run in one transaction, so if either step fails the old table is
            // left in place. The exception is only logged, not passed on to the caller.
            db.beginTransaction();

            dropTable(db);
            createTable(db);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            ApproachLogger.e("DeeplinkMapCacheHelper", e.getMessage());
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns false when any row fails. In that case none of the rows are kept, because the
     * transaction is never marked successful and endTransaction rolls it back.
     */
    @NonNull
    public static Boolean insertOrReplace(@NonNull SQLiteDatabase db, @NonNull DeeplinkMapDataList entry) {

        synchronized (lock) {
            try {
                db.beginTransaction();

                JSONObject map = entry.getValue();
                // Each top-level key becomes the domain of its own row, and its value's text form
                // becomes the stored json. For example, an object with keys a.com and b.com yields
                // two rows. CONFLICT_REPLACE overwrites an existing row for the same domain, which
                // also resets its created_at.
                for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                    final ContentValues values = new ContentValues();
                    String key = it.next();
                    values.put(COLUMN_NAME_DOMAIN, key);
                    values.put(COLUMN_NAME_JSON, map.opt(key).toString());
                    values.put(COLUMN_NAME_CREATED_AT, System.currentTimeMillis());  // Set created_at now
                    db.insertWithOnConflict("mapcache",
                                            null,
                                            values,
                                            SQLiteDatabase.CONFLICT_REPLACE);
                }

                db.setTransactionSuccessful();
            } catch (final Exception ex) {
                ApproachLogger.e("DeeplinkMapCacheHelper", ex.getMessage());
                return false;
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }
            return true;
        }
    }

    /**
     * Returns the domain's map, or null when no row exists, when the row is older than sec
     * seconds, or when reading or parsing fails. A sec of zero or less skips the age check
     * entirely.
     */
    @Nullable
    public static DeeplinkMapDataList selectMaps(@NonNull SQLiteDatabase db, @NonNull String domain, int sec) {
        synchronized (lock) {
            Cursor cursor = null;
            DeeplinkMapDataList data = null;

            String[] whereArgs = {domain};

            try {
                cursor = db.query(
                        "mapcache",
                        null,
                        "domain = ?",
                        whereArgs,
                        null,
                        null,
                        null
                );

                // Because domain is the primary key, this loop sees at most one row.
                while (cursor.moveToNext()) {
                    long timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_CREATED_AT));

                    if (sec > 0 && isTimestampExpired(timestamp, sec)) {
                        continue;
                    }

                    String getDomain = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DOMAIN));
                    String getJson = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_JSON));

                    // The stored json must be JSON array text; anything else throws here, is
                    // logged, and leaves data null.
                    JSONArray getJsonArray = new JSONArray(getJson);

                    data = new DeeplinkMapDataList(getDomain, getJsonArray);
                }
            } catch (final Exception ex) {
                ApproachLogger.e("DeeplinkMapCacheHelper", ex.getMessage());
            } finally {
                // Cursorを閉じる
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            return data;
        }
    }

    /**
     * Returns true when there is no row for the domain, when its row is older than sec seconds, or
     * when the query fails before any row is read. Unlike selectMaps, a sec of zero or less is not
     * treated as no limit here.
     */
    public static boolean isExpired(SQLiteDatabase db, String domain, int sec) {

        synchronized (lock) {
            Cursor cursor = null;
            String[] whereArgs = {domain};

            // 一致するデータが無ければ期限切れ
            boolean isExpired = true;

            try {
                cursor = db.query(
                        "mapcache",
                        null,
                        "domain = ?",
                        whereArgs,
                        null,
                        null,
                        null
                );

                while (cursor.moveToNext()) {
                    long timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_CREATED_AT));
                    isExpired = DeeplinkMapCacheHelper.isTimestampExpired(timestamp, sec);
                }
            } catch (final Exception ex) {
                ApproachLogger.e("DeeplinkMapCacheHelper", ex.getMessage());
            } finally {
                // Cursorを閉じる
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            return isExpired;
        }
    }
}
