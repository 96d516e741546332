/*
 * Header with a title container and a subtitle view whose visibility follows whether each given
 * string is empty.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_header)
public class HeaderView extends FrameLayout {
    @ViewById
    ViewGroup container;
    @ViewById
    TextView title;
    @ViewById
    View subtitle;

    /*package*/ HeaderView(final Context context) {
        super(context);
    }

    public void bind(final String title) {
        // Passing an empty subtitle keeps the subtitle view hidden.
        bind(title, "");
    }

    public void bind(final String title, final String subtitle) {
        // An empty title hides the whole container; a null title would throw here.
        container.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        this.title.setText(title);
        // subtitle is a plain View, so the string decides only its visibility.
        this.subtitle.setVisibility(!subtitle.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
