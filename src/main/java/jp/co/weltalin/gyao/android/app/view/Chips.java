/*
 * Layout holding a single chip button plus a filter id that callers set and read back; this class
 * only stores the id.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.co.weltalin.gyao.android.app.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_chips)
public class Chips extends LinearLayout {
    @ViewById
    Button chipButton;

    /**
     * Null until setFilterId is called.
     */
    private String filterId;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    
    public Chips(Context context) {
        super(context);
    }

    public Chips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterId(final String filterId) {
        this.filterId = filterId;
    }

    public String getFilterId() {
        return filterId;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases any subscriptions held in the set when the view leaves its window.
        subscriptions.clear();
    }
}
