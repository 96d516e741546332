package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl

/**
 * The foundation's case of PlayerEventConsumer (caseIndex 6), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationPlayerEventConsumer(private val target: Any, private val caseIndex: Int) : Consumer<Any> {
  override fun accept(t: Any) {
    when (caseIndex) {
      else -> {
        val view = t as View
        view.visibility = View.VISIBLE
        view.alpha = 1.0f
        (target as MobilePlaybackControl).visibilitySubject.onNext(true)
      }
    }
  }
}
