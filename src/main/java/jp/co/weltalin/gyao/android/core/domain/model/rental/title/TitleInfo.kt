package jp.co.weltalin.gyao.android.core.domain.model.rental.title

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId

/**
 * Thumbnail, release year and rating may be null, list fields may be empty, and data-class
 * equality compares every field.
 */
data class TitleInfo(
    val fullTitleId: FullTitleId,
    val titleName: TitleName,
    val thumbnail: Image?,
    val introductionSentence: String,
    val castList: List<Cast>,
    val staffList: List<Staff>,
    val categoryList: List<String>,
    val releaseYear: Int?,
    val countryList: List<String>,
    val rating: ProgramRating?,
    val maxQualityConsent: VideoQualityConsent,
    val delivery: TitleDelivery,
    val provider: String,
    val providerId: String,
    val copyright: String,
    val linkUlt: LinkUlt
)
