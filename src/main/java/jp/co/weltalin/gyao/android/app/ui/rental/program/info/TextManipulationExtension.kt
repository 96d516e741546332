/*
 * Formats rental-program domain data into Japanese display text. The cast and staff labelers give
 * newline-joined lines, and small extensions map delivery flags and image quality to labels.
 * infoText stitches these into one block. Price and info text are built in SpannableStringBuilders
 * with TextAppearanceSpan styles on chosen ranges, so they return CharSequence.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.info

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import java.text.NumberFormat
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price

val RentalProgram.castText: CharSequence
    get() {
        // Each cast entry becomes one line through CastLabeler, and an empty cast list gives an
        // empty string.
        return cast.joinToString(separator = "\n", transform = CastLabeler)
    }

val RentalProgram.staffText: CharSequence
    get() {
        return staff.joinToString(separator = "\n", transform = StaffLabeler)
    }

/**
 * Lists the devices whose flags are set, in fixed order, joined by a middle dot. For example,
 * smartPhone and pc alone give スマートフォン・タブレット・パソコン, and no flags give an empty string.
 */
val TitleDelivery.text: String
    get() {
        val list = mutableListOf<String>()

        when {
            smartPhone -> {
                list.add("スマートフォン")
                list.add("タブレット")
            }
        }
        when {
            pc -> {
                list.add("パソコン")
            }
        }
        // ChromeCast is not listed
        when {
            chromeCast -> {
            }
        }
        when {
            androidTv -> {
                list.add("AndroidTV")
            }
        }
        when {
            fireTv -> {
                list.add("FireTV")
            }
        }

        return list.joinToString(separator = "・")
    }

/**
 * Cumulative: each quality lists itself and every lower one. UNKNOWN gives an empty string, which
 * infoText uses to skip its line.
 */
val ImageQuality.textForPlayableQualities: String
    get() {
        return when (this) {
            ImageQuality.Q_SD -> {
                "標準画質"
            }
            ImageQuality.Q_HD -> {
                "標準画質・高画質"
            }
            ImageQuality.Q_4K -> {
                "標準画質・高画質・4K"
            }
            ImageQuality.UNKNOWN -> {
                ""
            }
        }
    }

/**
 * Names only the single quality, unlike textForPlayableQualities. The when has no else, so any new
 * ImageQuality value must be handled here.
 */
val ImageQuality.textForProgramDetail: String
    get() {
        return when (this) {
            ImageQuality.Q_SD -> {
                "標準画質"
            }
            ImageQuality.Q_HD -> {
                "高画質"
            }
            ImageQuality.Q_4K -> {
                "4K"
            }
            ImageQuality.UNKNOWN -> {
                ""
            }
        }
    }

fun RentalProgram.infoText(context: Context): CharSequence {
    val spannable = SpannableStringBuilder()

    if (genres.isNotEmpty()) {
        // Only the first genre is shown, even when several exist.
        spannable.append("ジャンル：" + genres.first().genre.name + "\n")
    }

    productionYear?.let {
        spannable.append("製作年：" + it.year + "年" + "\n")
    }

    if (productionCountries.countryNames.isNotEmpty()) {
        spannable.append("製作国：" + productionCountries.countryNames.first() + "\n")
    }

    if (programRating == ProgramRating.R15) {
        spannable.append("年齢制限：R15+" + "\n")
    }

    if (quality.textForPlayableQualities.isNotEmpty()) {
        spannable.append("再生対応画質：" + quality.textForPlayableQualities + "\n")
    }

    // スマートフォン視聴時の注記にスタイルを適用
    spannable.run {
        // Recording length before appending lets the span cover exactly the note, trailing newline
        // included.
        val start = length
        append("※スマートフォンでの視聴は標準画質になります。\n")
        setSpan(
            TextAppearanceSpan(
                context,
                R.style.text_appearance_video_info_view_smart_phone_quality
            ),
            start,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // This line is always written; with no delivery flags set, it ends right after the colon.
    spannable.append("再生デバイス：" + delivery.text + "\n")
    spannable.append("サービス提供：" + provider.name + "\n")
    spannable.append(copyright.value)

    return spannable
}

/**
 * Formats includingTaxPrice with the default locale's number grouping. For example, 1100 gives 税込
 * 1,100円 in a locale that groups with commas.
 */
fun Price.priceText(context: Context): CharSequence {
    val spannable = SpannableStringBuilder()

    spannable.append("税込 ")
    spannable.run {
        val start = length
        append(
            NumberFormat.getNumberInstance().format(includingTaxPrice)
        )
        // end is taken before 円 is appended, so the style covers only the digits, not the prefix
        // or the yen sign.
        val end = length
        append("円")
        setSpan(
            TextAppearanceSpan(
                context,
                R.style.text_appearance_purchase_history_price
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * The label of a pack's price button: its image quality, then its price, e.g. "高画質 税込 440円".
 */
fun PackPrice.programPagePackQualityPrice(context: Context): CharSequence =
    SpannableStringBuilder(quality.textForProgramDetail).append(" ").append(price.priceText(context))
