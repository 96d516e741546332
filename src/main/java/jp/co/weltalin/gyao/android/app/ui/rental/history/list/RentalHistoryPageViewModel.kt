/*
 * Holds the per-page view model, built by the injected factory with an Application;
 * selectRentalHistory receives each row tapped in the list.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalHistoryItem

class RentalHistoryPageViewModel @Inject constructor(app: Application) : ViewModel() {
    fun selectRentalHistory(rentalHistoryItem: RentalHistoryItem) {
    }
}
