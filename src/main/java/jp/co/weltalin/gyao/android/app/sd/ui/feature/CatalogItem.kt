/*
 * Describes one entry of a feature catalog screen: a header, a text or list row, a carousel
 * holding child items, a native ad slot or a content card. Instances come from the companion
 * factories, which fill every field a given kind does not use with empty strings, nulls, an empty
 * Images and LabelType.NONE. createForItem turns a domain FeatureItem into a card, mapping its
 * distribution label to a drawable-backed LabelType and its label to the store and live flags.
 * Items that hold others keep their children in listPickups, which only createForItemWithChild
 * fills.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import androidx.annotation.DrawableRes

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.feature.DistributionLabel
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureItem
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration

/**
 * adPosition defaults to -1 for every item except those built by createForNativeAdItem, which
 * passes the ad slot explicitly.
 */
data class CatalogItem(
    val moduleType: FeatureModule.Type,
    val type: Type,
    val labelType: LabelType,
    val title: String,
    val contentTitle: String,
    val subText: String,
    val startDate: StartDate?,
    val expirationDate: EndDate?,
    val duration: Duration?,
    val url: String,
    val imageList: Images,
    val linkUlt: LinkUlt,
    val hasStoreLabel: Boolean,
    val isLive: Boolean,
    val adPosition: Int = -1,
) {
    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode,
     * toString and copy ignore it; two containers with different children compare equal, and a
     * copy starts with null here.
     */
    var listPickups: ArrayList<CatalogItem>? = null

    enum class Type {
        TEXT,
        NOTICE,
        HEADER,
        JUMBOTRON,
        JUMBOTRON_CAROUSEL,
        LIST,
        RANKING_CAROUSEL,
        SMALL_CAROUSEL,
        LARGE_CAROUSEL,
        AD_NATIVE,
        AD_BANNER,
        LIVE_CARD,
        TOPICS,
        GENRES;

        companion object {
            /**
             * Scans values() for a matching ordinal, so the result depends on declaration order: 3
             * gives JUMBOTRON, while 14 or any negative number gives null. Reordering or inserting
             * entries changes what stored ordinals map back to.
             */
            fun ordinalOf(ordinal: Int): Type? {
                values().forEach {
                    if (it.ordinal == ordinal) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * res holds the badge drawable; NONE carries 0, which Android never uses as a resource id, so
     * callers must not load it.
     */
    enum class LabelType(@DrawableRes val res: Int, ) {
        IN_ONE_FELL_SWOOP(R.drawable.ic_in_out_fell_swoop_label_no_bolder),
        DISTRIBUTION_STARTED(R.drawable.ic_distribution_started_label_no_bolder),
        LAST_EPISODE(R.drawable.ic_last_episode_label_no_bolder),
        UPDATE(R.drawable.ic_update_lable_no_bolder),
        FIRST_FREE_EPISODE(R.drawable.ic_ep1free_lable_no_bolder),
        NONE(0)

    }

    companion object {
        /**
         * Only title, url and linkUlt carry data; the type is fixed to HEADER and the item has no
         * label, images or dates.
         */
        fun createForHeader(
            moduleType: FeatureModule.Type,
            title: String,
            url: String,
            linkUlt: LinkUlt) =
            CatalogItem(
                moduleType = moduleType,
                type = Type.HEADER,
                labelType = LabelType.NONE,
                title = title,
                contentTitle = "",
                subText = "",
                startDate = null,
                expirationDate = null,
                duration = null,
                url = url,
                imageList = Images(listOf()),
                linkUlt = linkUlt,
                hasStoreLabel = false,
                isLive = false
            )

        /**
         * The caller picks the type, such as a carousel kind, and url stays empty, so navigation
         * relies on linkUlt.
         */
        fun createForItemWithChild(
            moduleType: FeatureModule.Type,
            title: String,
            type: Type,
            linkUlt: LinkUlt,
            list: ArrayList<CatalogItem>,
        ) =
            CatalogItem(
                moduleType = moduleType,
                type = type,
                labelType = LabelType.NONE,
                title = title,
                contentTitle = "",
                subText = "",
                startDate = null,
                expirationDate = null,
                duration = null,
                url = "",
                imageList = Images(listOf()),
                linkUlt = linkUlt,
                hasStoreLabel = false,
                isLive = false,
            ).apply {
                // Set after construction because listPickups is not a constructor property; the
                // caller's list is kept as the same object, so later changes to it show here.
                listPickups = list
            }

        /**
         * Produces an ad placeholder with empty text and no images; adPosition is the only place
         * the slot number is kept.
         */
        fun createForNativeAdItem(
            moduleType: FeatureModule.Type,
            catalogType: Type,
            labelType: LabelType,
            linkUlt: LinkUlt,
            adPosition: Int,
        ) =
            CatalogItem(
                moduleType = moduleType,
                type = catalogType,
                labelType = labelType,
                title = "",
                contentTitle = "",
                subText = "",
                startDate = null,
                expirationDate = null,
                duration = null,
                url = "",
                imageList = Images(listOf()),
                linkUlt = linkUlt,
                hasStoreLabel = false,
                isLive = false,
                adPosition = adPosition,
            )

        fun createForItem(
            moduleType: FeatureModule.Type,
            type: Type,
            item: FeatureItem,
        ): CatalogItem {

            // Any DistributionLabel value not listed here falls back to NONE, which shows no
            // badge.
            val labelType = when (item.distributionLabel) {
                DistributionLabel.IN_ONE_FELL_SWOOP -> LabelType.IN_ONE_FELL_SWOOP
                DistributionLabel.DISTRIBUTION_STARTED -> LabelType.DISTRIBUTION_STARTED
                DistributionLabel.LAST_EPISODE -> LabelType.LAST_EPISODE
                DistributionLabel.UPDATE -> LabelType.UPDATE
                DistributionLabel.FIRST_FREE_EPISODE -> LabelType.FIRST_FREE_EPISODE
                else -> LabelType.NONE
            }

            return CatalogItem(
                moduleType = moduleType,
                type = type,
                labelType = labelType,
                title = item.title,
                contentTitle = item.contentTitle,
                subText = item.subText,
                startDate = item.startDate,
                expirationDate = item.expirationDate,
                duration = Duration(item.duration) ,
                url = item.url,
                imageList = item.images,
                linkUlt = item.linkUlt,
                hasStoreLabel = item.label == Label.STORE,
                isLive = item.label == Label.LIVE,
            )

        }
    }
}
