/*
 * String-valued flag read from a JSON object, a Bundle or SharedPreferences, using zzl() as the
 * key and zzk() as the fallback when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.pal.zzfx;

import org.json.JSONObject;

public final class StringFlag extends zzfx {
    public StringFlag(String flagKey, String defaultValue) {
        super(1, flagKey, defaultValue);
    }

    @Override // com.google.android.gms.internal.pal.zzfx
    public final Object zza(JSONObject jSONObject) {
        return jSONObject.optString(zzl(), (String) zzk());
    }

    @Override // com.google.android.gms.internal.pal.zzfx
    public final Object zzb(Bundle bundle) {
        String str;
        String key = zzl();
        // Bundle keys carry the fixed "com.google.android.gms.ads.flag." prefix, while JSON and
        // preferences use zzl() bare. The length check only picks concat or a copy of the prefix,
        // and both give the same string.
        if (bundle.containsKey(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key)
                : new String("com.google.android.gms.ads.flag."))) {
            String valueOf = String.valueOf("com.google.android.gms.ads.flag.");
            String name = zzl();
            // A key that is present but holds null or a non-String value yields null, not zzk().
            str = bundle.getString(name.length() != 0 ? valueOf.concat(name) : new String(valueOf));
        } else {
            str = (String) zzk();
        }
        return str;
    }

    @Override // com.google.android.gms.internal.pal.zzfx
    public final Object zzc(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(zzl(), (String) zzk());
    }
}
