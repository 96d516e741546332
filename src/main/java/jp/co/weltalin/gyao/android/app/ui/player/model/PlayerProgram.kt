/*
 * Describes a program as the player sees it: its images, its unique id, its title and its web page
 * address.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

interface PlayerProgram {
    val images: Images
    val programUniId: ProgramUniId
    val title: ProgramTitle
    val webUrl: WebUrl
}
