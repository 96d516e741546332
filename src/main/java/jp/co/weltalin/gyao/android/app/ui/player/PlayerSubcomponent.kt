/*
 * Dagger subcomponent that exposes a ViewModel factory. Its builder must receive a
 * GyaoPlayerParams instance, which then becomes injectable into its bindings.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import androidx.lifecycle.ViewModelProvider
import dagger.BindsInstance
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

        @BindsInstance
        fun gyaoPlayerParams(params: GyaoPlayerParams): Builder
    }
}
