/*
 * Contract for loading in-app messages, handing out a view for a screen, marking it shown, and
 * stopping pending work; NoAppMessage is an exception type declared for the no-message case.
 */
package jp.co.weltalin.gyao.android.app.message

import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent

interface AppMessageManager {
  fun load()

  fun notifyAppMessageViewShown(view: AppMessageView)

  fun onStop()

  fun provideAppMessageView(showScreen: AppMessageEvent): Single<AppMessageView>

  class NoAppMessage : Exception()
}
