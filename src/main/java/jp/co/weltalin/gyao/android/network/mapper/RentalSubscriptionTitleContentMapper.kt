/*
 * Converts a rental-history subscription title query response into a RentalSubscriptionHistory.
 * The invoke function goes from the page node to its titles connection and maps each title to a
 * SubscriptionTitleItem. It then copies that connection's paging fields and decodes the page
 * tracking string into a map. The object keeps no state between calls.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalSubscriptionHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTitleItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId
import jp.co.weltalin.gyao.android.network.aggregator.RentalHistorySubscriptionTitleQuery

internal object RentalSubscriptionTitleContentMapper :
    (RentalHistorySubscriptionTitleQuery.Data) -> RentalSubscriptionHistory {

    override fun invoke(
        data: RentalHistorySubscriptionTitleQuery.Data
    ): RentalSubscriptionHistory {
        // These assertions mean a missing page or titles node throws NullPointerException instead
        // of yielding an empty history.
        val page = data.vmNodTitlesPage()!!
        val titles = page.titles()!!
        // Each title yields exactly one item, in the same order; the image list holds one Image
        // when a thumbnail exists and is empty otherwise.
        val items = titles.titles().map { titleData ->
            SubscriptionTitleItem(
                fullTitleId = FullTitleId(titleData.fullTitleId()),
                titleName = TitleName(titleData.titleName()),
                images = Images(
                    value = listOfNotNull(
                        titleData.thumbnail()?.let { thumbnail ->
                            Image(
                                width = thumbnail.width(),
                                height = thumbnail.height(),
                                url = thumbnail.url()
                            )
                        }
                    )
                ),
                linkUlt = LinkUlt.create(UltParametersMapper(titleData.link().tracking()?.ultLink()))
            )
        }
        // The cursor and next-page flag come from the same connection that supplied the items, so
        // they describe exactly the list returned here.
        val pageInfo = titles.pageInfo()
        // Moshi builds a new adapter on every call; a JSON literal null falls back to an empty
        // map, while malformed JSON makes fromJson throw.
        return RentalSubscriptionHistory(
            list = items,
            endCursor = pageInfo.endCursor(),
            hasNextPage = pageInfo.hasNextPage(),
            // The page tracking parameters arrive as a JSON object string
            pageUlt = PageUlt(
                map = Moshi.Builder().build()
                    .adapter<Map<String, String>>(Map::class.java)
                    .fromJson(page.pageTracking().ultPage()) ?: emptyMap()
            )
        )
    }
}
