package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist

import dagger.Module

import jp.co.weltalin.gyao.android.app.sd.ui.FragmentModule

/**
 * [jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment] Dagger module
 */
@Module(includes = [FragmentModule::class])
class MyListModule
