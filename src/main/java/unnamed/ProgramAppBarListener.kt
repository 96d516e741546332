/*
 * Fades in the program page toolbar background and title bar as the app bar scrolls past the
 * thumbnail, and restores the default toolbar drawable otherwise.
 */
package unnamed

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity

class ProgramAppBarListener(
  val activity: ProgramPageActivity
): AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    // The offset is zero or negative while collapsing, so negating it gives the scrolled distance.
    val scroll = -verticalOffset
    if (scroll > activity.binding.programPageContent.thumbnail.height) {
      // The fade spans the title's height, starting once the thumbnail is scrolled out of view.
      // With a thumbnail of 300, a title of 100 and a scroll of 350, alpha is 0.5.
      var alpha = (scroll - activity.binding.programPageContent.thumbnail.height).toFloat() / activity.binding.programPageContent.programTitle.height.toFloat()
      if (alpha > 1) alpha = 1f
      // An alpha of 0.5 gives an ARGB alpha of 127 on black.
      val color = Color.argb((255 * alpha).toInt(), 0, 0, 0)
      activity.binding.programPageContent.toolbar.setBackgroundColor(color)
      activity.binding.programPageContent.titleBar.alpha = alpha
    } else {
      // At or above the thumbnail edge, the toolbar uses its drawable again and the title bar is
      // hidden.
      activity.binding.programPageContent.toolbar.background = ContextCompat.getDrawable(activity, R.drawable.background_program_page_toolbar)
      activity.binding.programPageContent.titleBar.alpha = 0f
    }
  }
}
