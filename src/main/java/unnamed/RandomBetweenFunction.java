/*
 * Tag Manager function that returns a random whole number between a min and a max parameter.
 * Bounds that are missing, equal to zzgj.zzkc(), convert to zzgj.zzka(), or are reversed fall back
 * to 0 and Integer.MAX_VALUE. The value is scaled from Math.random(), rounded and wrapped with
 * zzgj.zzi. zzgw always returns false.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A function to pick a random number between (inclusively) two given integer numbers.
 */
public final class RandomBetweenFunction extends TagFunction {
    public static final String FUNCTION_NAME;
    public static final String MIN_KEY;
    public static final String MAX_KEY;

    static {
        FUNCTION_NAME = zza.RANDOM.toString();
        MIN_KEY = zzb.MIN.toString();
        MAX_KEY = zzb.MAX.toString();
    }

    public RandomBetweenFunction() {
        super(FUNCTION_NAME);
    }

    @Override
    public final zzl zzb(Map<String, zzl> parameters) {
        double multipliedResult;
        zzl min = parameters.get(RandomBetweenFunction.MIN_KEY);
        zzl max = parameters.get(RandomBetweenFunction.MAX_KEY);
        double min2 = 0;
        // 2147483647 is Integer.MAX_VALUE, the upper end of the default range.
        double max2 = 2147483647;
        // Both parameters must be present and differ from zzgj.zzkc(); otherwise the code skips to
        // the default-range computation at the end.
        if (min != null && min != zzgj.zzkc() && max != null && max != zzgj.zzkc()) {
            SwitchableNumber minNumber = zzgj.zzd(min);
            SwitchableNumber maxNumber = zzgj.zzd(max);
            // A bound whose converted number equals zzgj.zzka() also leads to the default range.
            if (minNumber != zzgj.zzka() && maxNumber != zzgj.zzka()) {
                min2 = minNumber.doubleValue();
                max2 = maxNumber.doubleValue();
                // Reversed bounds are not swapped. For example, min 10 with max 5 resets to the
                // full 0 to 2147483647 range.
                if (min2 <= max2) {
                }
                else {
                    min2 = 0;
                    max2 = 2147483647;
                }
                // Example with min 1 and max 6: Math.random() 0.5 gives 5 × 0.5 + 1 = 3.5, which
                // rounds to 4. Rounding makes both ends reachable, but 1 and 6 each cover only
                // half as wide a slice as the inner values.
                multipliedResult = ((max2 - min2) * Math.random() + min2);
                return zzgj.zzi(Math.round(multipliedResult));
            }
        }
        multipliedResult = ((max2 - min2) * Math.random() + min2);
        return zzgj.zzi(Math.round(multipliedResult));
    }

    @Override
    public final boolean zzgw() {
        return false;
    }
}
