/*
 * Accepts an edit only if the resulting text parses as an int no greater than maxValue.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class NumericRangeFilter implements InputFilter {

    public int maxValue;

    public NumericRangeFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder builder = new StringBuilder(dest);
            // Builds the text as it would read after the edit, so with maxValue 100, typing 5
            // after 12 gives 125, which is rejected.
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            int input = Integer.parseInt(builder.toString());
            if (input <= maxValue)
                return null;
        } catch (NumberFormatException e) { }
        // Empty text, a lone minus sign or digits beyond int range fail parseInt and are rejected,
        // while negative numbers pass the check.
        return "";
    }
}
