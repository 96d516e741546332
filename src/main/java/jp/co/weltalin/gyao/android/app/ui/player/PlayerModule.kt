/*
 * Empty Dagger module listed among the player subcomponent's modules.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import dagger.Module

@Module
class PlayerModule
