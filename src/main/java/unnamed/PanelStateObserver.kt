/*
 * Recomputes the mediator's readiness flag whenever the observed Boolean changes, combining it
 * with two other current values.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageViewModel

class PanelStateObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val viewModel: FeatureWebViewPageViewModel,
    private val openingPanel: LiveData<Boolean>
) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        // The changed value goes third, after the feature-load flag and opening-panel state read
        // now; either of those may be null.
        mediator.value = viewModel.isFeatureReady(
            viewModel.shouldLoadFeature.value,
            openingPanel.value,
            t)
    }
}
