/*
 * Stand-in for the Leanback v17 support library's OnItemClickedListener, which no registry serves
 * and which androidx.leanback no longer has: told which item of which row is clicked.
 */
package android.support.v17.leanback.widget;

import androidx.leanback.widget.Row;

public interface OnItemClickedListener {
    void onItemClicked(Object item, Row row);
}
