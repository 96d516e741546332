/*
 * One shared instance serves several sizing interfaces at once, and its sizeOf gives 1 whatever
 * key and value it gets. Any total summed through it therefore equals the entry count.
 */
package unnamed;

import com.google.android.gms.internal.ads_identifier.zzh;
import com.google.android.gms.internal.cast.zzqp;
import com.google.android.gms.internal.cast.zzqq;
import com.google.android.gms.internal.pal.zzaac;
import com.google.android.gms.tagmanager.zzs;

/**
 * Returns a size of 1 for every entry.
 */
public final class ConstantSizeEstimator implements zzh,zzqp,zzaac,zzs,zzqq {
  /**
   * The field is typed as zzqq, but the same object also satisfies the other four implemented
   * interfaces.
   */
  public static final zzqq INSTANCE = new ConstantSizeEstimator();
  @Override public int sizeOf(Object first, Object second) {
    return 1;
  }
}
