/*
 * zzkb factory whose zzb turns a key object into a primitive, with the conversion chosen by the
 * type code given at construction.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzkb;
import com.google.android.gms.internal.pal.zznn;
import com.google.android.gms.internal.pal.zzqk;
import com.google.android.gms.internal.pal.zzsi;
import com.google.android.gms.internal.pal.zzup;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory extends zzkb {
    public final int type;

    public PrimitiveFactory(Class cls, int i) {
        super(cls);
        this.type = i;
    }

    @Override // com.google.android.gms.internal.pal.zzkb
    public final Object zzb(Object obj) throws GeneralSecurityException {
        // Type 0 casts to zzqk and builds a zzup from zzf().zzt(); any other value casts to zzsi
        // and uses zznn.zzb. A mismatched object throws ClassCastException.
        switch (this.type) {
            case 0:
                zzqk proto = (zzqk) obj;
                return new zzup(proto.zzf().zzt());
            default:
                return zznn.zzb((zzsi) obj);
        }
    }
}
