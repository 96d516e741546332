/*
 * Dagger subcomponent whose builder takes a RentalPlayerParams instance, which makes it injectable
 * by both listed modules, and which exposes the graph's ViewModelProvider.Factory.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import androidx.lifecycle.ViewModelProvider
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [RentalPlayerModule::class, RentalPlayerViewModelModule::class])
interface RentalPlayerSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun rentalPlayerParams(param: RentalPlayerParams): Builder

        fun build(): RentalPlayerSubcomponent
    }

    fun viewModelFactory(): ViewModelProvider.Factory
}
