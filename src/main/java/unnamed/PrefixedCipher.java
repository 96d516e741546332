/*
 * zzkh implementation that runs its input through the primitive held by the keyset handle, then
 * passes the output through zzum.zzc together with the handle's zzb() value.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzkh;
import com.google.android.gms.internal.pal.zzkm;
import com.google.android.gms.internal.pal.zzof;
import com.google.android.gms.internal.pal.zzum;

import java.security.GeneralSecurityException;

public final class PrefixedCipher implements zzkh {
    public final byte[] dummyPrefix = {0};
    public final zzkm keysetHandle;

    public PrefixedCipher(zzkm keysetHandle, zzof options) {
        this.keysetHandle = keysetHandle;
    }

    @Override // com.google.android.gms.internal.pal.zzkh
    public final byte[] zza(byte[] bArr) throws GeneralSecurityException {
        // When zzd() returns 4, the input first goes through zzum.zzc with the one-byte
        // dummyPrefix before the primitive sees it.
        if (this.keysetHandle.zzb().zzd() == 4) {
            return zzum.zzc(this.keysetHandle.zzb().zzb(), ((zzkh) this.keysetHandle.zzb().zza()).zza(zzum.zzc(bArr, this.dummyPrefix)));
        }
        return zzum.zzc(this.keysetHandle.zzb().zzb(), ((zzkh) this.keysetHandle.zzb().zza()).zza(bArr));
    }
}
