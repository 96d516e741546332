/*
 * Value record for one upcoming program: its ProgramUniId, titles, URL, images, StartDate and
 * LinkUlt.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * isWatch is the only var; data class equality and hashCode include it, so changing it alters
 * hashes in sets or maps.
 */
data class ComingSoonItem(
    val programUniId: ProgramUniId,
    val title: String,
    val subTitle: String,
    val url: String,
    val images: Images,
    val startDate: StartDate,
    var isWatch: Boolean,
    val linkUlt: LinkUlt
)
