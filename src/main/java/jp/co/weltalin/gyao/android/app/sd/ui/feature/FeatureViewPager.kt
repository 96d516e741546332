/*
 * A ViewPager whose swiping can be switched off at runtime.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FeatureViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * While false, both touch methods return false, so swipes are neither intercepted nor handled
     * and pass on to child views.
     */
    private var isEnable = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnable)
            super.onTouchEvent(ev)
        else
            false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnable)
            super.onInterceptTouchEvent(ev)
        else
            false
    }

    fun setPagingEnabled(isEnable: Boolean) {
        this.isEnable = isEnable
    }
}
