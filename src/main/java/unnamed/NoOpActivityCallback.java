/*
 * Stateless, do-nothing implementation of ActivityCallback and zzqq, offered through two static
 * instances.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.cast.zzqq;

@RequiresApi(26)
public final class NoOpActivityCallback implements ActivityCallback, zzqq {
    /**
     * The two instances are distinct objects, so they never compare identical.
     */
    public static final zzqq fallbackInstance = new NoOpActivityCallback();
    public static final zzqq instance = new NoOpActivityCallback();

    // Intentionally does nothing.
    @Override
    public void onActivity(Activity activity) {
    }
}
