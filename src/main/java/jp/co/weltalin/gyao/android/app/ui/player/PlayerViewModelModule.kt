/*
 * Puts GyaoPlayerViewModel into the Dagger ViewModel map under its class key, so it can be looked
 * up by type.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import jp.co.weltalin.gyao.android.app.di.ViewModelKey
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel

@Module
interface PlayerViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(GyaoPlayerViewModel::class)
    fun bindGyaoPlayerViewModel(viewModel: GyaoPlayerViewModel): ViewModel
}
