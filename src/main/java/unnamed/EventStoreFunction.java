/*
 * Function keyed by kind that carries one long value. Kind 0 caps a SupportSQLiteDatabase's
 * maximum size at value. Any other kind builds a TimeWindow whose start is the first column of a
 * cursor row and whose end is value.
 */
package unnamed;

import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class EventStoreFunction implements Function, SQLiteEventStore.b {

    public final int kind;

    public final long value;

    public EventStoreFunction(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Returns the result of setMaximumSize, which may round the requested byte limit
                // to the database page size.
                return ((SupportSQLiteDatabase) obj).setMaximumSize(this.value);
            default:
                long endMs = this.value;
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.g;
                TimeWindow.Builder newBuilder = TimeWindow.newBuilder();
                // A cursor starts before its first row, so it must be advanced before getLong(0)
                // can read.
                cursor.moveToNext();
                return newBuilder.setStartMs(cursor.getLong(0)).setEndMs(endMs).build();
        }
    }
}
