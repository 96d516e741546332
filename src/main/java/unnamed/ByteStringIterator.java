/*
 * Iterates the bytes of a zzyz source in order, from index 0 up to the length captured at
 * construction. Each byte comes back through zza, or boxed through next, and removal is not
 * supported.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzyv;
import com.google.android.gms.internal.pal.zzyz;

import java.util.NoSuchElementException;

public final class ByteStringIterator implements zzyv {
   public final zzyz source;

   public final int limit;

   public int position;

   public ByteStringIterator(zzyz source) {
      this.source = source;
      this.position = 0;
      this.limit = source.zzd();
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return position < limit;
   }

   /**
    * Throws NoSuchElementException past the end instead of reading beyond the limit.
    */
   @Override
   public final byte zza() {
      int i = position;
      if (i >= limit) {
         throw new NoSuchElementException();
      }
      position = i + 1;
      return source.a(i);
   }

   @Override
   public final Object next() {
      return zza();
   }
}
