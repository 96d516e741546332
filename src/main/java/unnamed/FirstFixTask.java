/*
 * Runnable that passes its stored time-to-first-fix value to onFirstFix on the registration's a
 * field. It does so only when the registration's b field is the same executor object this task was
 * built with.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * @see LocationManagerCompat
 */
public final class FirstFixTask implements Runnable {
    public final LocationManagerCompat.k registration;
    public final Executor executor;
    public final int timeToFirstFix;

    public FirstFixTask(LocationManagerCompat.k registration, Executor executor, int timeToFirstFix) {
        this.registration = registration;
        this.executor = executor;
        this.timeToFirstFix = timeToFirstFix;
    }

    @Override
    public final void run() {
        LocationManagerCompat.k registration = this.registration;
        Executor executor = this.executor;
        int timeToFirstFix = this.timeToFirstFix;
        // This is a reference comparison, so any other object in b skips the call.
        if (registration.b == executor) {
            registration.a.onFirstFix(timeToFirstFix);
        }
    }
}
