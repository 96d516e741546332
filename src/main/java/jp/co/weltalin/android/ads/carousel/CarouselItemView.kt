/*
 * Builds one vertical carousel cell: a FrameLayout holding a column with a MaterialCardView around
 * the CarouselImageView, above a LinearLayout around the TextView. The child views are exposed as
 * properties so the owner can fill in the content and set sizes. The highlight is applied to the
 * frame so it covers the card and the text as one unit.
 */
package jp.co.weltalin.android.ads.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import jp.co.weltalin.android.ads.ui.carousel.HighlightHelper

@SuppressLint("ViewConstructor")
internal class CarouselItemView(context: Context, highlightColor: Int) : LinearLayout(context) {

    val imageView = CarouselImageView(context)
    val textView = TextView(context)
    val textLayout = LinearLayout(context)
    /**
     * MaterialCardView needs a MaterialComponents theme, so the context is wrapped with one
     * regardless of the host app's theme.
     */
    val cardView = MaterialCardView(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents))
    val frame: FrameLayout

    init {
        orientation = LinearLayout.VERTICAL

        val layout = FrameLayout(context)
        val base = LinearLayout(context)
        base.orientation = LinearLayout.VERTICAL

        cardView.run {
            addView(imageView)
        }
        base.addView(cardView)

        textLayout.run {
            addView(textView)
        }
        base.addView(textLayout)

        layout.addView(base)

        frame = layout

        addView(frame)

        // FrameLayout is parent of cardView and textLayout.
        HighlightHelper.setHighlight(frame, highlightColor)
    }
}
