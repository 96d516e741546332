/*
 * Lets a view holder expose an optional foreground view to callers.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import android.view.View

interface ForegroundHolder {
    fun getViewForeground(): View?
}
