/*
 * Dagger module that fills the Map<Class<out ViewModel>, Provider<ViewModel>> injected into
 * ViewModelFactory and binds that factory as ViewModelProvider.Factory. Each @Binds @IntoMap
 * method adds one entry keyed by its @ViewModelKey class, with Dagger's provider for the parameter
 * type as the value. A ViewModel without a method here reaches the factory's "unknown model class"
 * error at runtime, and two methods with the same key make the Dagger build fail.
 */
package jp.co.weltalin.gyao.android.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import jp.co.weltalin.gyao.android.app.ui.calendar.page.CalendarPageViewModel
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuViewModel
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesViewModel
import jp.co.weltalin.gyao.android.app.ui.info.InfoViewModel
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.history.RentalHistoryViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.RentalHistoryPageViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.history.list.StoreRentalHistoryPageViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.pack.PackListViewModel

/**
 * ViewModelを登録するModule
 */
@Module
internal abstract class ViewModelModule {

    /**
     * The key must be the same class as the parameter, since ViewModelFactory casts the provider
     * result to the requested class without checking it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InfoViewModel::class)
    abstract fun bindInfoViewModel(viewModel: InfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DebugMenuViewModel::class)
    abstract fun bindDebugMenuViewModel(viewModel: DebugMenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProgramPageViewModel::class)
    abstract fun bindProgramPageViewModel(viewModel: ProgramPageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EpisodeListViewModel::class)
    abstract fun bindEpisodeListViewModel(viewModel: EpisodeListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PackListViewModel::class)
    abstract fun bindPackListViewModel(viewModel: PackListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RentalSubscriptionViewModel::class)
    abstract fun bindRentalSubscriptionViewModel(viewModel: RentalSubscriptionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarPageViewModel::class)
    abstract fun bindCalendarPageViewModel(viewModel: CalendarPageViewModel): ViewModel

    /**
     * Not a map entry: callers injecting ViewModelProvider.Factory receive ViewModelFactory, which
     * in turn receives this module's map.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Dagger ignores method names; this entry is keyed by StoreRentalHistoryViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StoreRentalHistoryViewModel::class)
    abstract fun bindRentalHistoryViewModel(viewModel: StoreRentalHistoryViewModel): ViewModel

    /**
     * Keyed by StoreRentalHistoryPageViewModel, whatever the method name says.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StoreRentalHistoryPageViewModel::class)
    abstract fun bindRentalHistoryPageViewModel(viewModel: StoreRentalHistoryPageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DevicesViewModel::class)
    abstract fun bindDevicesViewModel(viewModel: DevicesViewModel): ViewModel

    /**
     * Separate entry from StoreRentalHistoryViewModel; the factory tries exact keys first, so each
     * class resolves to its own provider.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RentalHistoryViewModel::class)
    abstract fun bindRentalHistoryTabsViewModel(viewModel: RentalHistoryViewModel): ViewModel

    /**
     * Keyed by RentalHistoryPageViewModel and distinct from the StoreRentalHistoryPageViewModel
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RentalHistoryPageViewModel::class)
    abstract fun bindRentalHistoryTabPageViewModel(viewModel: RentalHistoryPageViewModel): ViewModel
}
