/*
 * Registers PlayerViewModel and PlayerViewModel2 in Dagger's ViewModel map, keyed by their
 * classes, so the subcomponent's factory can create either of them.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import jp.co.weltalin.gyao.android.app.di.ViewModelKey

@Module
interface PlayerViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel::class)
    fun bindPlayerViewModel(viewModel: PlayerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlayerViewModel2::class)
    fun bindPlayerViewModel2(viewModel: PlayerViewModel2): ViewModel
}
