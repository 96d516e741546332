/*
 * Flattens feature modules into the catalog items a feature screen renders. Each module gets a
 * header from addHeaderItem and one item per entry, typed by itemType; those entries are then
 * either wrapped in one container item or added directly. Native ads follow modules whose index is
 * in the loader's position list, unmatched positions go at the end, and a banner ad always closes
 * the list.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature

import android.net.Uri
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

class CatalogItemConverter(
        val authManager: AuthManager,
        val isTablet: Boolean,
        val genreId: GenreId
) {
    /**
     * Only whether adListSize is positive matters. Example: positions 1 and 4 with three modules
     * put a native ad with adPosition 0 after module 1, another with adPosition 1 after the loop,
     * and then the banner.
     */
    fun convert(
            list: List<FeatureModule>,
            isEnableJumbotronCarousel: Boolean,
            adListSize: Int
    ): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()

        val positionList =
                if (adListSize > 0) {
                    YJNativeAdLoader.FEATURE_NATIVE_AD_POSITION.toMutableList()
                } else {
                    mutableListOf<Int>()
                }
        var adItemIndex = 0

        list.forEachIndexed { index, section ->
            addHeaderItem(items, section)

            // On phones a TOPICKS module shows at most its first three entries; tablets keep all
            // of them.
            val itemsOfSection = if (section.type == FeatureModule.Type.TOPICKS && !isTablet) section.items.take(3) else section.items

            // items.last() is the header just added by addHeaderItem, so this is true only when
            // the module name is not blank.
            val hasHeader = items.last().title.isNotBlank()

            val itemListOfSection = arrayListOf<CatalogItem>()
            itemsOfSection.forEachIndexed { _, item ->
                itemListOfSection.add(
                        CatalogItem.createForItem(
                                moduleType = section.type,
                                type = itemType(section.type, isTablet, hasHeader),
                                item = item
                        )
                )
            }

            // Modules with children become one container item holding the entry list; other
            // modules add their entries as separate rows.
            if (section.type.hasChildren(isTablet, isEnableJumbotronCarousel)) {
                if (section.type == FeatureModule.Type.PICKUP) {
                    // The PICKUP header also keeps the same entry list.
                    items.last().listPickups = itemListOfSection
                }
                items.add(
                        CatalogItem.createForItemWithChild(
                                moduleType = section.type,
                                title = section.name,
                                type = itemType(section.type, isTablet, hasHeader, isEnableJumbotronCarousel),
                                linkUlt = LinkUlt("", "", "", hashMapOf()),
                                list = itemListOfSection
                        )
                )

            } else {
                items.addAll(itemListOfSection)
            }

            // firstOrNull plus remove(index) use up one matching position per module; a duplicated
            // position would stay in the list and produce an extra ad at the end.
            val adIndex = positionList.firstOrNull { index == it }
            if (adIndex != null) {
                items.add(createAdItem(FeatureModule.Type.AD_FEATURE_NATIVE, CatalogItem.Type.AD_NATIVE, adItemIndex))
                adItemIndex++
                positionList.remove(index)
            }
        }

        // Remaining ad positions beyond the module count are appended at the end
        positionList.forEach { _ ->
            items.add(createAdItem(FeatureModule.Type.AD_FEATURE_NATIVE, CatalogItem.Type.AD_NATIVE, adItemIndex))
            adItemIndex++
        }

        // The banner's position is the list size before the banner is added, so that position is
        // always its own index as the last item.
        items.add(createAdItem(FeatureModule.Type.AD_FEATURE_BANNER, CatalogItem.Type.AD_BANNER, items.size))

        return items
    }

    private fun createAdItem(moduleType: FeatureModule.Type, itemType: CatalogItem.Type, index: Int): CatalogItem {
        return CatalogItem.createForNativeAdItem(
            moduleType = moduleType,
            catalogType = itemType,
            labelType = CatalogItem.LabelType.NONE,
            linkUlt = LinkUlt("", "", "", hashMapOf()),
            adPosition = index
        )
    }

    private fun addHeaderItem(list: MutableList<CatalogItem>, section: FeatureModule) {
        // Without a more link, or when shouldShowTopMore refuses it, the header gets an empty URL
        // and an empty LinkUlt.
        val (moreUlt, related) = section.more.let {
            if (it != null && shouldShowTopMore(section.type)) {
                // A URL without a title query parameter gets the module name appended as title; a
                // URL that already has one is kept as it was.
                val moreLink =
                        Uri.parse(it.url)
                                .let { uri ->
                                    if (uri.getQueryParameter("title") == null) {
                                        uri.buildUpon()
                                                .appendQueryParameter("title", section.name)
                                                .toString()
                                    } else {
                                        it.url
                                    }
                                }
                Pair(it.linkUlt, moreLink)
            } else {
                Pair(LinkUlt("", "", "", hashMapOf()), "")
            }
        }
        list.add(
                CatalogItem.createForHeader(
                        moduleType = section.type,
                        title = section.name,
                        url = related,
                        linkUlt = moreUlt
                )
        )
    }

    private fun shouldShowTopMore(type: FeatureModule.Type): Boolean {
        return when {
            // The HISTORY module shows its more link only to logged-in users; every other type
            // always shows it.
            type == FeatureModule.Type.HISTORY -> authManager.isLogin()
            else -> true
        }
    }

    /**
     * Checked in order: carousel types for modules with children and a header, then jumbotron,
     * then fixed types per module, else SMALL_CAROUSEL. Example: GENRE with a header is
     * LARGE_CAROUSEL when genreId is ALL and SMALL_CAROUSEL otherwise.
     */
    private fun itemType(type: FeatureModule.Type, isTablet: Boolean, hasHeader: Boolean, isEnableJumbotronCarousel: Boolean = false): CatalogItem.Type {
        return if (type.hasChildren(isTablet) && hasHeader) {
            when {
                type == FeatureModule.Type.RANKING -> CatalogItem.Type.RANKING_CAROUSEL
                type == FeatureModule.Type.PICKUP -> CatalogItem.Type.LARGE_CAROUSEL
                type == FeatureModule.Type.GENRE -> if (genreId == GenreId.ALL)
                    CatalogItem.Type.LARGE_CAROUSEL
                else
                    CatalogItem.Type.SMALL_CAROUSEL
                else -> CatalogItem.Type.SMALL_CAROUSEL
            }
        } else if (type == FeatureModule.Type.JUMBOTRON) {
            if (isEnableJumbotronCarousel)
                CatalogItem.Type.JUMBOTRON_CAROUSEL
            else
                CatalogItem.Type.JUMBOTRON
        } else when {
            type == FeatureModule.Type.NOTICE -> CatalogItem.Type.NOTICE
            type == FeatureModule.Type.ANNOUNCEMENT
                    || type == FeatureModule.Type.INFORMATION ->
                CatalogItem.Type.LIST

            type == FeatureModule.Type.SUB_GENRE -> CatalogItem.Type.TEXT
            type == FeatureModule.Type.LIVE_PICKUPS -> CatalogItem.Type.LIVE_CARD
            type == FeatureModule.Type.TOPICKS -> CatalogItem.Type.TOPICS
            else -> CatalogItem.Type.SMALL_CAROUSEL
        }
    }
}
