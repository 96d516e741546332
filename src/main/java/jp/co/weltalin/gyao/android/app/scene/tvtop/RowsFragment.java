package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.support.v17.leanback.widget.OnItemClickedListener;
import android.support.v17.leanback.widget.OnItemSelectedListener;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

/**
 * The rows of the TV browse screen: leanback's RowsFragment with the calls of the older leanback
 * that BrowseFragment uses. The item-only and the view-holder listeners of one kind are both
 * told of each selection or click.
 */
public class RowsFragment extends androidx.leanback.app.RowsFragment {

    private OnItemSelectedListener itemSelectedListener;
    private OnItemViewSelectedListener itemViewSelectedListener;
    private OnItemClickedListener itemClickedListener;
    private OnItemViewClickedListener itemViewClickedListener;
    private int itemAlignment;

    public RowsFragment() {
        super.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (itemViewSelectedListener != null) {
                itemViewSelectedListener.onItemSelected(itemViewHolder, item, (RowPresenter.ViewHolder) rowViewHolder, (Row) row);
            }
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(item, (Row) row);
            }
        });
        super.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (itemViewClickedListener != null) {
                itemViewClickedListener.onItemClicked(itemViewHolder, item, (RowPresenter.ViewHolder) rowViewHolder, (Row) row);
            }
            if (itemClickedListener != null) {
                itemClickedListener.onItemClicked(item, (Row) row);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        itemViewSelectedListener = listener;
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        itemClickedListener = listener;
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        itemViewClickedListener = listener;
    }

    /**
     * Expands the rows over the space of the headers, or shrinks them back, then runs the
     * transition callback.
     */
    public void prepareExpandTransition(boolean expand, Runnable callback) {
        setExpand(expand);
        callback.run();
    }

    /** The distance of the selected row from the top, applied by updateAlignment. */
    public void setItemAlignment(int itemAlignment) {
        this.itemAlignment = itemAlignment;
    }

    public void updateAlignment() {
        setAlignment(itemAlignment);
    }
}
