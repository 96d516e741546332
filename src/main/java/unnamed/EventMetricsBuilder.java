/*
 * Builds a ClientMetrics record from a cursor of dropped-event rows. Each row becomes a
 * LogEventDropped entry filed under its log source in a caller-supplied map, and every map entry
 * then becomes one LogSourceMetrics. Next, the last metrics upload time is read in a transaction
 * and turned into the time window. Global storage metrics come from SQLite page count times page
 * size, with the default max cache size, and the app namespace comes from the store. The result of
 * builder.build() is returned.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EventMetricsBuilder implements SQLiteEventStore.b {
    public final SQLiteEventStore store;
    /**
     * The caller owns this map. Rows are appended to existing lists, so entries present before the
     * call also end up in the metrics.
     */
    public final Map droppedEventsBySource;
    public final ClientMetrics.Builder builder;

    public EventMetricsBuilder(final SQLiteEventStore store, final Map droppedEventsBySource, final ClientMetrics.Builder builder) {
        this.store = store;
        this.droppedEventsBySource = droppedEventsBySource;
        this.builder = builder;
    }

    @Override
    public final Object apply(final Object o) {
        SQLiteEventStore store = this.store;
        Map droppedEventsBySource = this.droppedEventsBySource;
        ClientMetrics.Builder builder = this.builder;
        // Columns are read by position: 0 is the log source, 1 the stored reason number, 2 the
        // dropped count.
        Cursor cursor = (Cursor) o;
        Encoding encoding = SQLiteEventStore.g;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            int reasonNumber = cursor.getInt(1);
            // Map the stored reason number back to its enum value, falling back to REASON_UNKNOWN
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            // Each known reason is tested in turn and the first whose number equals the stored
            // value is kept. A value matching none of the seven known reasons stays
            // REASON_UNKNOWN.
            if (reasonNumber != reason.getNumber()) {
                LogEventDropped.Reason candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                if (reasonNumber != candidate.getNumber()) {
                    candidate = LogEventDropped.Reason.CACHE_FULL;
                    if (reasonNumber != candidate.getNumber()) {
                        candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        if (reasonNumber != candidate.getNumber()) {
                            candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                            if (reasonNumber != candidate.getNumber()) {
                                candidate = LogEventDropped.Reason.INVALID_PAYLOD;
                                if (reasonNumber != candidate.getNumber()) {
                                    candidate = LogEventDropped.Reason.SERVER_ERROR;
                                    if (reasonNumber != candidate.getNumber()) {
                                        // This branch is reached only when no reason matched. The
                                        // row is still recorded, under REASON_UNKNOWN, after this
                                        // debug log.
                                        Logging.d("SQLiteEventStore",
                                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                Integer.valueOf(reasonNumber));
                                    } else {
                                        reason = candidate;
                                    }
                                } else {
                                    reason = candidate;
                                }
                            } else {
                                reason = candidate;
                            }
                        } else {
                            reason = candidate;
                        }
                    } else {
                        reason = candidate;
                    }
                } else {
                    reason = candidate;
                }
            }
            long droppedCount = cursor.getLong(2);
            // The list is created on a source's first row so later rows append to it. For example,
            // two rows for one source with different reasons give that source a list of two
            // entries.
            if (!droppedEventsBySource.containsKey(logSource)) {
                droppedEventsBySource.put(logSource, new ArrayList<>());
            }
            ((List) droppedEventsBySource.get(logSource)).add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(droppedCount).build());
        }
        // Every entry in the map, not only those added from this cursor, produces one
        // LogSourceMetrics carrying the whole list for that source.
        for (Map.Entry entry : (Set<Map.Entry>) droppedEventsBySource.entrySet()) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource((String) entry.getKey())
                    .setLogEventDroppedList((List) entry.getValue()).build());
        }
        // The current time from the store's clock is given to StoreFunction together with the
        // upload-time query, and the mapped result is used as the TimeWindow.
        long time = store.c.getTime();
        SQLiteDatabase database = store.a();
        // The query runs in a transaction. endTransaction in the finally block closes it even if
        // the query or the mapping throws. In that case the exception propagates and no window is
        // set.
        database.beginTransaction();
        TimeWindow window;
        try {
            window = (TimeWindow) SQLiteEventStore.g(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                    new String[0]), new StoreFunction(time, 1));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.setWindow(window);
        GlobalMetrics.Builder globalBuilder = GlobalMetrics.newBuilder();
        StorageMetrics.Builder storageBuilder = StorageMetrics.newBuilder();
        // Current cache size is page_count × page_size in bytes. For example, 250 pages of 4096
        // bytes gives 1,024,000.
        long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // The max cache size is taken from StoreSettings.DEFAULTS and not queried from the
        // database.
        builder.setGlobalMetrics(globalBuilder.setStorageMetrics(storageBuilder.setCurrentCacheSizeBytes(store.a()
                .compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount)
                .setMaxCacheSizeBytes(((StoreSettingsValues) StoreSettings.DEFAULTS).maxCacheSizeBytes).build()).build());
        // The namespace is fetched from the store's supplier each time metrics are built.
        builder.setAppNamespace(store.f.get());
        return builder.build();
    }
}
