/*
 * One callback object serves four interfaces, and each entry point casts target to the type it
 * needs. The mappings are: a MediaRouteProviderService.b for route-controller changes, an
 * SQLiteEventStore for a database step, an ApiFacade or ApolloClientFacade for retry predicates,
 * and a String for a messaging task continuation. Only test reads kind. Every method assumes the
 * instance was built with a matching target, and a mismatch fails with ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderService;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.Collection;
import java.util.Objects;

import jp.co.weltalin.gyao.android.network.ApiFacade;
import jp.co.weltalin.gyao.android.network.ApolloClientFacade;

public final class EventStoreCallback implements MediaRouteProvider.DynamicGroupRouteController.d, SQLiteEventStore.b,
        SuccessContinuation, BiPredicate {

    /**
     * Chooses the predicate in test: 3 takes the ApiFacade path and any other value takes the
     * ApolloClientFacade path.
     */
    public final int kind;

    public final Object target;

    public EventStoreCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Passes the controller, descriptor and collection unchanged to h on the target's g_2 member.
     */
    @Override // androidx.mediarouter.media.MediaRouteProvider.DynamicGroupRouteController.d
    public void a(MediaRouteProvider.DynamicGroupRouteController dynamicGroupRouteController, MediaRouteDescriptor mediaRouteDescriptor, Collection collection) {
        ((MediaRouteProviderService.b) this.target).g_2.h(dynamicGroupRouteController, mediaRouteDescriptor, collection);
    }

    /**
     * Runs as a database step of the event store: clears log_event_dropped, then sets
     * last_metrics_upload_ms in global_log_event_state to the store's c.getTime(). Returns null
     * because the step yields no value.
     */
    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.b
    public Object apply(Object obj) {
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Encoding encoding = SQLiteEventStore.g;
        Objects.requireNonNull(sQLiteEventStore);
        // The delete runs first, so if it throws, the upload time is not updated.
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sQLiteEventStore.c.getTime()).execute();
        return null;
    }

    @Override // io.reactivex.rxjava3.functions.BiPredicate
    public boolean test(Object obj, Object obj2) {
        // Each branch casts the arguments to an Integer count and a Throwable. It passes them,
        // together with the facade and the parameter-name strings, to a helper whose boolean
        // becomes the predicate result; e.g. kind 3 with (2, error) returns
        // ReportUtils.isRetryable(apiFacade, "this$0", 2, "errorCount", error, "t", error).
        switch (this.kind) {
            case 3:
                ApiFacade apiFacade = (ApiFacade) this.target;
                Integer num = (Integer) obj;
                Throwable th = (Throwable) obj2;
                ApiFacade.Companion companion = ApiFacade.Companion;
                return ReportUtils.isRetryable(apiFacade, "this$0", num, "errorCount", th, "t", th);
            default:
                ApolloClientFacade apolloClientFacade = (ApolloClientFacade) this.target;
                Integer num2 = (Integer) obj;
                Throwable th2 = (Throwable) obj2;
                return SharedHelpers.shouldRetry(apolloClientFacade, "this$0", num2, "times", th2, "throwable", th2);
        }
    }

    /**
     * Continues a successful task whose result is a TaskChannel. It enqueues a TaskPayload tagged
     * "S" that carries the target string, asks the channel to sync if needed, and returns the task
     * from enqueue.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        String str = (String) this.target;
        TaskChannel taskChannel = (TaskChannel) obj;
        String str2 = FirebaseMessaging.INSTANCE_ID_SCOPE;
        // A null channel throws NullPointerException here, before anything is queued.
        Objects.requireNonNull(taskChannel);
        Task<Void> task = taskChannel.enqueue(new TaskPayload("S", str));
        taskChannel.syncIfNeeded();
        return task;
    }
}
