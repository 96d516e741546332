/*
 * A FrameLayout subtype that adds no behavior; its overloaded constructors let a layout inflate it
 * from XML.
 */
package jp.co.weltalin.gyao.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ToolbarContainer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle)
