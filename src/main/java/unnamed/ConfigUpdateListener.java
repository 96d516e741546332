/*
 * Callback contract for receiving a container update together with two tag sets and an update
 * context.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.Set;

public interface ConfigUpdateListener {
    void notifyUpdate(final zzox container, final Set<zzot> tags, final Set<zzot> otherTags, ConfigUpdateContext context);
}
