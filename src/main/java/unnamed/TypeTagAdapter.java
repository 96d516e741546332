/*
 * Extends zzwi with an integer tag fixed at construction. The reader method zza and the writer
 * method zzb both switch on that tag, with separate branches for case 0 and for every other value.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzwi;
import com.google.android.gms.internal.pal.zzyd;
import com.google.android.gms.internal.pal.zzyf;

public final class TypeTagAdapter extends zzwi {

   public final int typeTag;

   public TypeTagAdapter(int i) {
      super();
      this.typeTag = i;
   }

   @Override
   public final Object zza(zzyd reader) {
      switch (typeTag) {
         case 0:
            throw null;
         default:
            throw null;
      }
   }

   @Override
   public final void zzb(zzyf writer, Object obj) {
      switch (typeTag) {
         case 0:
            throw null;
         default:
            throw null;
      }
   }
}
