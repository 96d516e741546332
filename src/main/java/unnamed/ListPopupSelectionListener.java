/*
 * Item-selection listener for a list popup. When a real position is selected, it clears the
 * showing flag on the popup's drop-down list holder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public class ListPopupSelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{
    public final ListPopupWindow popupWindow;

    public ListPopupSelectionListener(ListPopupWindow popupWindow)
    {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position -1 means no valid item, so the flag is left as it is.
        if(position != -1)
        {
            DropDownListHolder holder = popupWindow.d;
            if(holder != null)
                holder.showing = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
