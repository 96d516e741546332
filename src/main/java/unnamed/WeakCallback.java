/*
 * Holds the client only through a weak reference, so this callback does not keep it alive. zaa
 * forwards to zabe.c only while the client can still be reached.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakCallback extends zabw {

   public final WeakReference<zabe> ref;

   public WeakCallback(zabe clientImpl) {
      this.ref = new WeakReference<>(clientImpl);
   }

   @Override
   public final void zaa() {
      zabe clientImpl = this.ref.get();
      if (clientImpl == null) {
         return;
      }
      zabe.c(clientImpl);
   }
}
