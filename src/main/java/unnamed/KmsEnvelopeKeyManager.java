/*
 * Handles the key format for one key type in the zzka framework, with zztp as the format message
 * and zztm as the key message. zza parses serialized bytes into a zztp using zzzm.zza(). zze
 * rejects a format whose zzf() is empty or whose zzg() is false. zzc builds a new zztm from a zztp
 * and sets its zzb field to 0.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzabd;
import com.google.android.gms.internal.pal.zzka;
import com.google.android.gms.internal.pal.zzlz;
import com.google.android.gms.internal.pal.zztl;
import com.google.android.gms.internal.pal.zztm;
import com.google.android.gms.internal.pal.zztp;
import com.google.android.gms.internal.pal.zzyz;
import com.google.android.gms.internal.pal.zzzm;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeKeyManager extends zzka {
    public KmsEnvelopeKeyManager(zzlz keyManager, Class cls) {
        super(cls);
    }

    @Override
    public final zzabd zza(zzyz serialized) {
        return zztp.zze(serialized, zzzm.zza());
    }

    @Override
    public final Object zzc(zzabd keyFormat) {
        zztp format = (zztp) keyFormat;
        zztl builder = zztm.zzc();
        builder.zza(format);
        builder.zzb(0);
        // zzai builds the message from the builder, and the cast gives it the zztm type.
        return (zztm) builder.zzai();
    }

    @Override
    public final void zze(zzabd keyFormat) {
        zztp format = (zztp) keyFormat;
        if (format.zzf().isEmpty() || !format.zzg()) {
            // sneakyThrow throws the checked GeneralSecurityException itself and never returns;
            // the throw keyword only satisfies the compiler.
            throw sneakyThrow(new GeneralSecurityException("invalid key format: missing KEK URI or DEK template"));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same exception object
        // propagates with its checked type intact.
        throw (T) thrown;
    }
}
