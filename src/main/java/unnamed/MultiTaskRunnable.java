/*
 * Runs one of three deferred calls, chosen by kind, with target and two arguments. Kind 0 forwards
 * a GnssStatus to a pre-R GNSS transport's callback. Kind 1 passes a string and an
 * ApplicationProcessState to GaugeManager.c. Any other kind reports a Retrofit failure to a
 * Callback.
 */
package unnamed;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.concurrent.Executor;

import retrofit2.Callback;
import retrofit2.c$b$a;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public MultiTaskRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport listener = (LocationManagerCompat.PreRGnssStatusTransport) this.target;
                Executor executor = (Executor) this.firstArg;
                GnssStatus gnssStatus = (GnssStatus) this.secondArg;
                // Delivers the status only if the transport's executor is still the one given
                // here, so an event is dropped once mExecutor has changed.
                if (listener.mExecutor == executor) {
                    listener.mCallback.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
                    return;
                }
                return;
            case 1:
                GaugeManager.c((GaugeManager) this.target, (String) this.firstArg, (ApplicationProcessState) this.secondArg);
                return;
            default:
                c$b$a failedCall = (c$b$a) this.target;
                Callback callback = (Callback) this.firstArg;
                Throwable throwable = (Throwable) this.secondArg;
                // this$0 is the enclosing instance of failedCall, passed to onFailure as the call
                // together with the throwable.
                callback.onFailure(failedCall.this$0, throwable);
                return;
        }
    }
}
