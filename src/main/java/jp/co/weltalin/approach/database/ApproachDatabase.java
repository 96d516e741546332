/*
 * Opens the SQLite file behind the deep-link map cache as one process-wide helper, and creates its
 * single table when the file is first made. Callers pass work as a DBProcess to read or write.
 * These hand it a readable or writable connection and close that connection afterwards, so no
 * connection is held between calls.
 */
package jp.co.weltalin.approach.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class ApproachDatabase extends SQLiteOpenHelper {
    /**
     * Guards only the creation of the shared instance in getInstance; the table helper uses its
     * own separate lock.
     */
    public static final Object lock = new Object();
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "approach.db";
    public static ApproachDatabase instance;
    public ApproachDatabase(@NonNull Context context) {
        // The application context is passed up, so the helper keeps no reference to a short-lived
        // caller's context.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first caller's context creates the instance; later calls return that same instance and
     * ignore their argument.
     */
    public static ApproachDatabase getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ApproachDatabase(context);
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DeeplinkMapCacheHelper.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new UnsupportedOperationException();
    }

    public interface DBProcess<T> {
        T process(SQLiteDatabase db);
    }

    /**
     * Synchronized on the instance together with write, so one process runs at a time per helper.
     * The result is cast unchecked to T, so a type mismatch shows up as a ClassCastException at
     * the caller.
     */
    public synchronized <T> T read(DBProcess process) {
        // Obtain DB
        SQLiteDatabase db = getReadableDatabase();

        try {
            return (T) process.process(db);
        } finally {
            // close database connection
            db.close();
        }
    }

    public synchronized void write(DBProcess process) {
        // Obtain DB
        SQLiteDatabase db = getWritableDatabase();

        try {
            process.process(db);
        } finally {
            // close database connection
            db.close();
        }
    }
}
