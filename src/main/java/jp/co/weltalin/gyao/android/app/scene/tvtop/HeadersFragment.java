package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.os.Bundle;
import android.support.v17.leanback.widget.OnItemSelectedListener;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

/**
 * The header column of the TV browse screen: leanback's HeadersFragment with the calls of the
 * older leanback that BrowseFragment uses. Settings made before the view exists are applied when
 * it is created.
 */
public class HeadersFragment extends androidx.leanback.app.HeadersFragment {

    private boolean headersEnabled = true;
    private boolean headersGone;
    private Integer backgroundColor;
    private int itemAlignment;

    /** Selection of a header, reported as the header row for both item and row. */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnHeaderViewSelectedListener((viewHolder, row) -> listener.onItemSelected(row, row));
    }

    /** Disabled headers are dimmed and cannot take focus, as while the rows fill the screen. */
    public void setHeadersEnabled(boolean enabled) {
        headersEnabled = enabled;
        applyState();
    }

    public void setHeadersGone(boolean gone) {
        headersGone = gone;
        applyState();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyState();
    }

    /** The distance of the selected header from the top, applied by updateAlignment. */
    public void setItemAlignment(int itemAlignment) {
        this.itemAlignment = itemAlignment;
    }

    public void updateAlignment() {
        setAlignment(itemAlignment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyState();
    }

    private void applyState() {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setVisibility(headersGone ? View.GONE : View.VISIBLE);
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        VerticalGridView gridView = getVerticalGridView();
        if (gridView != null) {
            gridView.setAlpha(headersEnabled ? 1f : 0.5f);
            gridView.setDescendantFocusability(headersEnabled
                    ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }
}
