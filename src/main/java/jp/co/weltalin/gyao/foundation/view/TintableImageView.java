package jp.co.weltalin.gyao.foundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose icon is tinted by state, as a menu row's icon changes colour when the row is
 * selected. The tint is the view's android:tint colour state list, which the platform applies to
 * the drawable for the view's current state.
 */
public class TintableImageView extends ImageView {

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
