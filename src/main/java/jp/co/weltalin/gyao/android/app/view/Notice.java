/*
 * Single-message notice view; bind writes the given text into the message field.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_notice)
public class Notice extends RelativeLayout {
    @ViewById
    TextView message;

    public Notice(Context context) {
        super(context);
    }

    /**
     * Throws if called before the message field has been assigned.
     */
    public void bind(final String message) {
        this.message.setText(message);
    }
}
