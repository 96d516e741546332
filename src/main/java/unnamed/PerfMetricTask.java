/*
 * Runnable that submits one network request metric to a TransportManager, tagged with the
 * application process state, so the submission can run on another thread.
 */
package unnamed;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;

import java.util.Objects;

public final class PerfMetricTask implements Runnable {
    public final NetworkRequestMetric metric;
    public final ApplicationProcessState processState;
    public final TransportManager transport;

    public PerfMetricTask(TransportManager transportManager, NetworkRequestMetric networkRequestMetric, ApplicationProcessState applicationProcessState) {
        this.transport = transportManager;
        this.metric = networkRequestMetric;
        this.processState = applicationProcessState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransportManager transportManager = this.transport;
        NetworkRequestMetric networkRequestMetric = this.metric;
        ApplicationProcessState applicationProcessState = this.processState;
        AndroidLogger logger = TransportManager.s;
        // A null TransportManager throws NullPointerException here, before any builder is made.
        Objects.requireNonNull(transportManager);
        // Wraps the metric in a fresh PerfMetric builder; the builder, not a built message, goes
        // to c along with the process state.
        transportManager.c(PerfMetric.newBuilder().setNetworkRequestMetric(networkRequestMetric), applicationProcessState);
    }
}
