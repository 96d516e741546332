package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.view.MotionEvent
import android.view.View

// Consumes every touch so it does not reach the views underneath.
internal object PlayerFragmentTouchConsumer : View.OnTouchListener {
  /**
   * Returning true marks each event handled, so the view's own onTouchEvent never runs.
   */
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return true
  }
}
