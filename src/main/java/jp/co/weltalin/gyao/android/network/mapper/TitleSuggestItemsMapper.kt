/*
 * Turns the title-suggest query result into domain suggestion items, one per suggested title, in
 * the server's order. Each item's service type is reduced to GYAO or STORE, and each keyword keeps
 * its hit flag and word.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.item.search.CategoryName
import jp.co.weltalin.gyao.android.core.domain.model.item.search.ContentTitle
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Keyword
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItem
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.network.aggregator.SuggestTitlesQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType as DomainServiceType

/**
 * サジェスト取得APIの戻り値をドメインモデルに変換
 */
internal object TitleSuggestItemsMapper : (SuggestTitlesQuery.Data) -> TitleSuggestItems {

    /**
     * A null suggestTitles list yields an empty TitleSuggestItems rather than null, so callers
     * never need a null check.
     */
    override fun invoke(data: SuggestTitlesQuery.Data): TitleSuggestItems = TitleSuggestItems(data.suggestTitles()?.map {
        TitleSuggestItem(
                contentTitle = ContentTitle(it.titleName()),
                url = Url(it.url()),
                serviceType = when (it.serviceType()) {
                    // AVOD and any other value outside AVOD and TVOD map to GYAO, so only TVOD
                    // ever becomes STORE.
                    ServiceType.AVOD -> DomainServiceType.GYAO
                    ServiceType.TVOD -> DomainServiceType.STORE
                    else -> DomainServiceType.GYAO
                },
                categoryName = CategoryName(it.categoryName()),
                keywords = it.keywords().map { Keyword(it.hit(), it.word()) }
        )
    } ?: listOf())
}
