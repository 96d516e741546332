/*
 * Bundles a SeekBar, its progress, and whether the user changed it.
 */
package jp.co.weltalin.gyao.foundation.view

import android.widget.SeekBar

data class OnProgressChangedEvent(
    val seekBar: SeekBar,
    val progress: Int,
    val isUserAction: Boolean
)
