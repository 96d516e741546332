package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo

class RentalInfoViewTitle(
    private val titleInfo: TitleInfo
) {
    val thumbnail: Image? = titleInfo.thumbnail
    val name: String = titleInfo.titleName.value

    /**
     * A Context is needed both for caption strings and for building the TextAppearanceSpan.
     */
    fun description(context: Context): CharSequence {
        // A cast entry becomes "castName：actorName" when castName is set, otherwise just
        // actorName; entries are joined by newlines, so an empty list gives an empty string.
        val castMessage = titleInfo.castList.map {
            if (it.castName.isNotEmpty()) {
                "${it.castName}：${it.actorName}"
            } else {
                it.actorName
            }
        }.joinToString("\n")
        // Staff entries follow the same rule, using role as the prefix.
        val staffMessage = titleInfo.staffList.map {
            if (it.role.isNotEmpty()) {
                "${it.role}：${it.name}"
            } else {
                it.name
            }
        }.joinToString("\n")
        val additionalMessageBuilder = SpannableStringBuilder()
        // Only the first category and the first country are shown, and each line is skipped when
        // its list is empty.
        if (titleInfo.categoryList.isNotEmpty()) {
            additionalMessageBuilder.append("ジャンル：${titleInfo.categoryList.first()}\n")
        }
        // The production year line appears only when releaseYear is non-null.
        titleInfo.releaseYear?.let {
            additionalMessageBuilder.append("製作年：${it}年\n")
        }
        if (titleInfo.countryList.isNotEmpty()) {
            additionalMessageBuilder.append("製作国：${titleInfo.countryList.first()}\n")
        }
        if (titleInfo.rating == ProgramRating.R15) {
            additionalMessageBuilder.append("年齢制限：R15+\n")
        }
        // Each quality tier also lists the lower tiers, so Q_HD gives standard and high quality;
        // any other value maps to an empty string, and the quality line is skipped.
        val maxQuality = when (titleInfo.maxQualityConsent) {
            VideoQualityConsent.Q_SD -> "標準画質"
            VideoQualityConsent.Q_HD -> "標準画質・高画質"
            VideoQualityConsent.Q_4K -> "標準画質・高画質・4K"
            else -> ""
        }
        if (maxQuality.isNotEmpty()) {
            additionalMessageBuilder.append("再生対応画質：${maxQuality}\n")
        }
        val notice = "※スマートフォンでの視聴は標準画質になります。\n"
        // start and end are read around the append so the span covers exactly the notice's
        // characters; the notice is added for every title.
        val start = additionalMessageBuilder.length
        additionalMessageBuilder.append("$notice")
        val end = additionalMessageBuilder.length
        additionalMessageBuilder.setSpan(
            TextAppearanceSpan(context, R.style.text_appearance_video_info_view_smart_phone_quality),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The smartPhone flag adds both smartphone and tablet, joined with "・"; with no flags set,
        // the device line still appears with an empty value.
        val deliveryDevices = mutableListOf<String>().apply {
            if (titleInfo.delivery.smartPhone) {
                add("スマートフォン")
                add("タブレット")
            }
            if (titleInfo.delivery.pc) {
                add("パソコン")
            }
            if (titleInfo.delivery.androidTv) {
                add("AndroidTV")
            }
            if (titleInfo.delivery.fireTv) {
                add("FireTV")
            }
        }.joinToString("・")
        additionalMessageBuilder.append("再生デバイス：${deliveryDevices}\n")
        additionalMessageBuilder.append("サービス提供：${titleInfo.provider}\n")
        additionalMessageBuilder.append(titleInfo.copyright)
        // The introduction block gets a null header, while the cast, staff and info blocks use
        // captions from string resources.
        return SpannableStringBuilder()
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, titleInfo.introductionSentence)
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, context.getString(R.string.cast_caption), castMessage)
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, context.getString(R.string.staff_caption), staffMessage)
            .appendBlock(context, R.style.text_appearance_video_info_view_description_header, context.getString(R.string.rental_title_info_caption), additionalMessageBuilder.toString())
    }
}
