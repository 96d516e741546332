package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.mediarouter.R;

/** Utilities for calculating dialog widths. */
public final class DialogWidths {

  /**
   * Returns computed fixed dialog width for the given context based on screen orientation, or
   * {@link ViewGroup.LayoutParams#WRAP_CONTENT} if the dimen is neither a dimension nor a fraction.
   */
  public static int computeFixedDialogWidth(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    // A square screen counts as not narrow and uses the major-axis width.
    boolean isMinorAxisNarrow = (dm.widthPixels < dm.heightPixels);
    TypedValue widthDimen = new TypedValue();
    // Passing true resolves resource references to their final value before the type is checked.
    context
        .getResources()
        .getValue(
            isMinorAxisNarrow
                ? R.dimen.mr_dialog_fixed_width_minor
                : R.dimen.mr_dialog_fixed_width_major,
            widthDimen,
            true);

    if (widthDimen.type == TypedValue.TYPE_DIMENSION) {
      return (int) widthDimen.getDimension(dm);
    } else if (widthDimen.type == TypedValue.TYPE_FRACTION) {
      // A fraction is taken of the screen width in both its base and parent forms, e.g. 80% of
      // 1080px gives 864.
      return (int) widthDimen.getFraction(dm.widthPixels, dm.widthPixels);
    } else {
      // Neither a dimension nor a fraction.
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
  }

  /**
   * Returns {@link #computeFixedDialogWidth(Context) the dialog width} if the device is a tablet,
   * otherwise {@link ViewGroup.LayoutParams#MATCH_PARENT}.
   */
  public static int getDialogWidthIfTablet(Context context) {
    // Non-tablets always get MATCH_PARENT and never reach the width calculation.
    boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
    return isTablet ? computeFixedDialogWidth(context) : ViewGroup.LayoutParams.MATCH_PARENT;
  }
}
