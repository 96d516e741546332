/*
 * Single-line row view whose bind sets the text of its label. The label is only filled in after
 * the layout has been inflated, so bind needs a fully built row.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.row_text)
public class TextRow extends LinearLayout {
    @ViewById TextView label;

    public TextRow(Context context) {
        super(context);
    }

    public void bind(String text) {
        label.setText(text);
    }
}
