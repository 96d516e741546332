/*
 * Keeps the selected items in a list and publishes their count through selectedCount. Views can
 * observe that count and ask contains for each row.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SelectedItemHolder<T> {

    private val selectedCountData = MutableLiveData<Int>().apply {
        value = 0
    }
    private val selectedItems = mutableListOf<T>()

    val selectedCount: LiveData<Int> = selectedCountData

    fun clear(): Boolean {
        // Returns false and emits nothing when nothing is selected.
        if (selectedItems.isEmpty()) {
            return false
        }
        selectedItems.clear()
        // LiveData.value must be set on the main thread, so clear and toggle belong there.
        selectedCountData.value = 0
        return true
    }

    fun contains(item: T): Boolean {
        return selectedItems.contains(item)
    }

    fun getSelectedList(): List<T> {
        // Returns a copy, so later toggles don't change a list the caller already holds.
        return selectedItems.toList()
    }

    fun toggle(item: T) {
        if(selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        selectedCountData.value = selectedItems.size
    }
}
