package unnamed;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * Lowercase -> Converts all characters to lower case in the input argument and returns that value.
 * Parameter: Input - The string to convert
 */
public final class LowercaseFunction extends TagFunctionBase {
	public static final String FUNCTION_NAME = zza.LOWERCASE_STRING.toString();
	public static final String ARG_NAME = zzb.ARG0.toString();

	public LowercaseFunction() {
		super(FUNCTION_NAME, ARG_NAME);
	}

	@Override
	public final zzl zzb(Map<String, zzl> map) {
		// toLowerCase() uses the default locale, so results can differ by device locale, such as
		// for "I" under Turkish.
		return zzgj.zzi(zzgj.zzc(map.get(ARG_NAME)).toLowerCase());
	}

	@Override
	public final boolean zzgw() {
		return true;
	}
}
