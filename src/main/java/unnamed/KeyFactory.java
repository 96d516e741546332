package unnamed;

import com.google.android.gms.internal.pal.zzkb;
import com.google.android.gms.internal.pal.zzpa;
import com.google.android.gms.internal.pal.zzuc;

import java.security.GeneralSecurityException;

/**
 * This key factory produces {@link zzuc} keys from {@link zzpa} key
 * formats.
 */
public final class KeyFactory extends zzkb {

  public KeyFactory(Class clazz) {
    super(clazz);
  }

  @Override
  public Object zzb(Object object)
      throws GeneralSecurityException {

    zzpa format = (zzpa) object;
    // A format that is not a zzpa fails with ClassCastException before any key is made.
    return new zzuc(format.zzh().zzt(), format.zzg().zza());
  }}
