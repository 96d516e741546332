/*
 * Dagger module class that declares no bindings.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import dagger.Module

@Module
class RentalPlayerModule
