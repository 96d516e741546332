/*
 * Runs one of two deferred tasks chosen by type. Type 0 passes value to g on a zabq target. Any
 * other type treats target as a zzdt client: it waits value seconds, builds a zzaf result from the
 * app's package name and version code, and stores it in the client's i field. In that task value
 * is both the delay and the attempt number passed on through the client's a method.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.internal.pal.zzaf;
import com.google.android.gms.internal.pal.zzdt;
import com.google.android.gms.internal.pal.zzha;

public final class AdTaskRunner implements Runnable {

    public final int type;
    public final Object target;
    public final int value;

    public AdTaskRunner(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only type 0 returns inside the switch; every other type falls through to the client task
        // below.
        switch (type) {
            case 0: {
                zabq manager = (zabq) target;
                manager.g(value);
                return;
            }
        }
        zzdt client = (zzdt)target;
        int delay = value;
        if (delay > 0) {
            try {
                // An interrupted wait is swallowed, so the result is still built, just earlier.
                Thread.sleep((long)(delay * 1000));
            } catch (InterruptedException ignored) {
            }
        }
        zzaf result = null;

        try {
            PackageInfo packageInfo = client.zza.getPackageManager().getPackageInfo(client.zza.getPackageName(), 0);
            Context context = client.zza;
            result = zzha.zza(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        } catch (Throwable unused) {
        }
        // Any failure, such as a package lookup error, leaves result null, and that null is still
        // written to the client.
        client.i = result;

        // Retry with the next attempt number while the result is incomplete.
        int i = this.value;
        // A run with value 4 or more never calls a again. With value 3, an incomplete result calls
        // a(4, true). A result counts as complete only when every check in the condition below
        // holds.
        if (i < 4) {
            if (result != null && result.zzac()) {
                if (!result.zzf().equals("0000000000000000000000000000000000000000000000000000000000000000") && result.zzad() && result.zze().zze() && result.zze().zza() != -2L) {
                    return;
                }
            }
            ((zzdt)this.target).a(this.value + 1, true);
        }
    }
}
