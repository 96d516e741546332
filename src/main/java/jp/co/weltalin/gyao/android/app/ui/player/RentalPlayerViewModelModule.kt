/*
 * Adds RentalPlayerViewModel to Dagger's ViewModel multibinding map, keyed by its class, so that
 * the map supplied by this graph contains it.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import jp.co.weltalin.gyao.android.app.di.ViewModelKey
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel

@Module
interface RentalPlayerViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(RentalPlayerViewModel::class)
    fun bindRentalPlayerViewModel(viewModel: RentalPlayerViewModel): ViewModel
}
