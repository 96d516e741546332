/*
 * Runs one of two jobs chosen by kind. Kind 0 builds a Firebase Performance app-start TraceMetric
 * from an AppStartTrace and logs it; any other kind disposes an RxJava Disposable. The root trace
 * spans from g to j and has three subtraces, onCreate from g to h, onStart from h to i and
 * onResume from i to j. The three subtrace durations therefore add up to the root duration.
 */
package unnamed;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Constants;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

public final class AppStartMetricsRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AppStartMetricsRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppStartTrace trace = (AppStartTrace) this.target;
                AppStartTrace appStartTrace = AppStartTrace.n;
                // Fails fast with NullPointerException on a null target, before any builder work.
                Objects.requireNonNull(trace);
                com.google.firebase.perf.v1.TraceMetric.Builder builder = TraceMetric.newBuilder();
                builder.setName(Constants.TraceNames.APP_START_TRACE_NAME.toString());
                builder.setClientStartTimeUs(trace.g.getMicros());
                builder.setDurationUs(trace.g.getDurationMicros(trace.j));
                // Sized for exactly the three subtraces added below.
                ArrayList arrayList = new ArrayList(3);
                com.google.firebase.perf.v1.TraceMetric.Builder newBuilder = TraceMetric.newBuilder();
                newBuilder.setName(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString());
                newBuilder.setClientStartTimeUs(trace.g.getMicros());
                newBuilder.setDurationUs(trace.g.getDurationMicros(trace.h));
                arrayList.add((TraceMetric) newBuilder.build());
                com.google.firebase.perf.v1.TraceMetric.Builder newBuilder2 = TraceMetric.newBuilder();
                newBuilder2.setName(Constants.TraceNames.ON_START_TRACE_NAME.toString());
                newBuilder2.setClientStartTimeUs(trace.h.getMicros());
                newBuilder2.setDurationUs(trace.h.getDurationMicros(trace.i));
                arrayList.add((TraceMetric) newBuilder2.build());
                com.google.firebase.perf.v1.TraceMetric.Builder newBuilder3 = TraceMetric.newBuilder();
                newBuilder3.setName(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString());
                newBuilder3.setClientStartTimeUs(trace.i.getMicros());
                newBuilder3.setDurationUs(trace.i.getDurationMicros(trace.j));
                arrayList.add((TraceMetric) newBuilder3.build());
                // The subtraces and the result of trace.k.build() are attached to the root metric
                // only, which is then logged with the foreground-background process state.
                builder.addAllSubtraces(arrayList).addPerfSessions(trace.k.build());
                trace.c.log(builder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            default:
                ((Disposable) this.target).dispose();
                return;
        }
    }
}
