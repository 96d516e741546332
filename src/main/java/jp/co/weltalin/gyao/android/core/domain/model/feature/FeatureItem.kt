/*
 * An immutable value that holds one feature entry's texts, start and expiration dates, URL,
 * images, LinkUlt and labels, with equality and copy generated by the data class.
 */
package jp.co.weltalin.gyao.android.core.domain.model.feature

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * distributionLabel is nullable, so an item may have no DistributionLabel, while label is always
 * required.
 */
data class FeatureItem(
    val title: String,
    val contentTitle: String,
    val subText: String,
    val startDate: StartDate,
    val expirationDate: EndDate,
    val duration: String,
    val url: String,
    val images: Images,
    val linkUlt: LinkUlt,
    val distributionLabel: DistributionLabel?,
    val label: Label
)
