/*
 * Stand-in for the Leanback v17 support library's OnItemSelectedListener, which no registry
 * serves and which androidx.leanback no longer has: told which item of which row is selected.
 */
package android.support.v17.leanback.widget;

import androidx.leanback.widget.Row;

public interface OnItemSelectedListener {
    void onItemSelected(Object item, Row row);
}
