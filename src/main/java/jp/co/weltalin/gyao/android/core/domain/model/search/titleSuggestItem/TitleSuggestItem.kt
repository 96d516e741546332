/*
 * Holds one search title suggestion as immutable values: its title, URL, service type, category
 * name and related keywords.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem

import jp.co.weltalin.gyao.android.core.domain.model.item.search.CategoryName
import jp.co.weltalin.gyao.android.core.domain.model.item.search.ContentTitle
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Keyword
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType

/**
 * Data-class equality compares every field, including the keywords list element by element.
 */
data class TitleSuggestItem(
    val contentTitle: ContentTitle,
    val url: Url,
    val serviceType: ServiceType,
    val categoryName: CategoryName,
    val keywords: List<Keyword>
)
