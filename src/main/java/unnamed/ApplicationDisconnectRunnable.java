/*
 * Captures a Cast client and a status code so that an application-disconnect notification can be
 * posted and run later.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzw;

public final class ApplicationDisconnectRunnable implements Runnable {
    public final int statusCode;
    public final zzw castClient;

    public ApplicationDisconnectRunnable(zzw castClient, int statusCode) {
        this.castClient = castClient;
        this.statusCode = statusCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The status code passes through unchanged.
        this.castClient.d.onApplicationDisconnected(this.statusCode);
    }
}
