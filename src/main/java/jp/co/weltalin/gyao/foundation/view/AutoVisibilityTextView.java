/*
 * A TextView that sets itself GONE whenever its text becomes null or empty and VISIBLE otherwise,
 * so an empty label takes no layout space.
 */
package jp.co.weltalin.gyao.foundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoVisibilityTextView extends TextView {
    public AutoVisibilityTextView(Context context) {
        super(context);
    }

    public AutoVisibilityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVisibilityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's setText(CharSequence) routes through this overload, so plain text changes
        // also update visibility. Any setVisibility call made elsewhere is overridden by the next
        // text change.
        if (text == null || text.length() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

}
