/*
 * A Dagger subcomponent with per-fragment scope, built from MyListModule, that fills the
 * injectable fields of a MyListViewModel.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

import dagger.Subcomponent

import jp.co.weltalin.gyao.android.app.sd.ui.PerFragment

/**
 * [jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment] DI [Subcomponent]
 */
@PerFragment
@Subcomponent(modules = [MyListModule::class])
interface MyListComponent {
    fun inject(viewModel: MyListViewModel)
}
