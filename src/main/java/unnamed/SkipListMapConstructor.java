/*
 * Serves two roles: as a Gson ObjectConstructor it creates an empty ConcurrentSkipListMap for each
 * map being deserialized, and as a RuleCollector it adds a rule's two sets into sets owned by the
 * caller.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzqp;
import com.google.android.gms.internal.cast.zzqs;
import com.google.android.gms.internal.gtm.zzox;
import com.google.android.gms.tagmanager.zzdv;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapConstructor implements ObjectConstructor, RuleCollector, zzqp, zzqs {
    public SkipListMapConstructor() {}

    @Override
    public void collect(zzox rule, Set firstSet, Set secondSet, TagContext context) {
        // The caller's sets are added to, not replaced, so earlier contents stay.
        firstSet.addAll(rule.zzly());
        secondSet.addAll(rule.zzlz());
        new zzdv(context);
        new zzdv(context);
    }

    // Gson用に空のConcurrentSkipListMapを生成する
    @Override
    public Object construct() {
        // Each call returns a new map, so deserialized objects never share one.
        return new ConcurrentSkipListMap<>();
    }

    /**
     * The ConstructorConstructor argument is accepted but not kept.
     */
    public SkipListMapConstructor(ConstructorConstructor constructor) {}
}
