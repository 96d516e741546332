/*
 * Empty Dagger module class; it declares no bindings or provider methods.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import dagger.Module

@Module
class PlayerModule
