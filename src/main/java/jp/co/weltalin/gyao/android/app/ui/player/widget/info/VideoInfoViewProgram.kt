/*
 * Contract for the program-level part of the player info panel: title, images, optional banner URL
 * and a context-built description.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle

interface VideoInfoViewProgram {
    val title: ProgramTitle
    val images: Images
    val huluBannerUrl: String?

    fun description(context: Context): CharSequence
}
