/*
 * One class serves as two unrelated callbacks over a single owner object, cast to a different type
 * in each. As an RxJava BiPredicate it hands the attempt count and error to the Apollo facade's
 * auth-error check. As a Task continuation it logs the outcome of enqueuing a crash report and
 * deletes the report file after a successful enqueue. The owner must match the callback in use, or
 * the cast throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.io.File;
import java.util.Objects;

import jp.co.weltalin.gyao.android.network.ApolloClientFacade;

public final class CrashlyticsReportEnqueueContinuation implements Continuation, BiPredicate {
    @Override
    public boolean test(final Object timesValue, final Object throwableValue){
        // Here the owner must be an ApolloClientFacade. The boolean from handleAuthError is
        // returned as is, so in a retry chain true requests another attempt.
        ApolloClientFacade facade = (ApolloClientFacade) owner;
        Integer times = (Integer) timesValue;
        Throwable throwable = (Throwable) throwableValue;
        return facade.handleAuthError(times, throwable);
    }

    @Override
    public Object then(Task task) {
        // This only checks that the owner is non-null and is a SessionReportingCoordinator; the
        // coordinator is not used further.
        Objects.requireNonNull((SessionReportingCoordinator) owner);
        boolean enqueued;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) task.getResult();
            Logger.getLogger()
                    .d(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(result.getSessionId())
                    .toString());
            File reportFile = result.getReportFile();
            // A failed delete is only logged as a warning and does not change the result, because
            // the report already reached DataTransport.
            if (reportFile.delete()) {
                Logger.getLogger().d(new StringBuilder("Deleted report file: ").append(reportFile.getPath()).toString());
            } else {
                Logger.getLogger()
                        .w(new StringBuilder("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString());
            }
            enqueued = true;
        } else {
            // A failed task logs the task's exception and yields false, leaving the report file in
            // place.
            Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        // The boxed Boolean becomes the continuation's result, so the next stage sees true only
        // when the report was enqueued.
        return enqueued;
    }

    public CrashlyticsReportEnqueueContinuation(final Object obj) {
        owner = obj;
    }

    /**
     * The owner is shared by both callbacks and set once in the constructor.
     */
    public final Object owner;
}
