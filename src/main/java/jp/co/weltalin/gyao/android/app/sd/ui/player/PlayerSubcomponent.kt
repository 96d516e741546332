/*
 * Dagger subcomponent that combines the player modules and exposes the ViewModel factory built
 * from their bindings.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import androidx.lifecycle.ViewModelProvider
import dagger.Subcomponent

@Subcomponent(
    modules = [
        PlayerModule::class,
        PlayerViewModelModule::class
    ]
)
interface PlayerSubcomponent {
    fun viewModelFactory(): ViewModelProvider.Factory

    @Subcomponent.Builder
    interface Builder {
        fun build(): PlayerSubcomponent
    }
}
