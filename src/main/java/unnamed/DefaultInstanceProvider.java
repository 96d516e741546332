/*
 * Holds one shared instance of the zzqq interface as INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzqq;

public class DefaultInstanceProvider implements zzqq {
    public static final zzqq INSTANCE = new DefaultInstanceProvider();
}
