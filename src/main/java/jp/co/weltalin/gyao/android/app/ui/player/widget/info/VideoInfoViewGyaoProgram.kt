/*
 * Adapts a GyapPlayerProgram into the VideoInfoViewProgram that VideoInfoView.bindProgram
 * consumes. The title and images pass straight through from the wrapped program on each access,
 * while the description and banner URL are built from its other fields.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import jp.co.weltalin.gyao.android.app.ui.player.model.GyapPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

class VideoInfoViewGyaoProgram(private val program: GyapPlayerProgram) : VideoInfoViewProgram {

    override val title: ProgramTitle
        get() = program.title
    override val images: Images
        get() = program.images

    override fun description(context: Context): CharSequence = listOf(
        program.catchCopy.value,
        program.longDescription.value,
        program.copyright.value
    ).filter { it.isNotEmpty() }.joinToString("\n\n")

    override val huluBannerUrl: String?
        get() = getHuluBannerUrl(program.programUniId)

    /**
     * Returns a URL only when the program id exactly matches one entry in this list; any other id
     * yields null, and bindProgram then hides the banner. The list is rebuilt on every call.
     */
    private fun getHuluBannerUrl(programUniId: ProgramUniId): String? {
        val programs = listOf(
            "00025:v12717",
            "00025:v12744",
            "00025:v12746",
            "01124:v00025",
            "01124:v00041",
            "01124:v00043",
            "01124:v00044",
            "01124:v00047",
            "01124:v00048",
            "01124:v00054",
            "01124:v00055",
            "01124:v00056",
            "01124:v00057",
            "00486:v12592",
            "00486:v12606",
            "00486:v12607"
        )
        // The id string is inserted unchanged as the program query parameter.
        val id = programUniId.value()
        return if (id in programs) {
            "https://video.example/promo/hulu/?spot=GY_sit_gview_plb_a&program=$id"
        } else {
            null
        }
    }

}
