/*
 * Recomputes the MediatorLiveData from the emitted value, the current openingPanelState value and
 * the view model's current isForeground value, each time the observed source changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageViewModel

class OpeningPanelObserver(
    val result: MediatorLiveData<Boolean>,
    val viewModel: FeatureWebViewPageViewModel,
    val openingPanelState: LiveData<Boolean>
) : Observer<Any> {
    /**
     * The parameter is cast to Boolean?, so a non-Boolean emission throws ClassCastException.
     */
    override fun onChanged(currentTabTitle: Any?) {
        result.value =
            viewModel.isFeatureReady(
                currentTabTitle as Boolean?,
                openingPanelState.value,
                viewModel.isForeground.value
            )
    }
}
