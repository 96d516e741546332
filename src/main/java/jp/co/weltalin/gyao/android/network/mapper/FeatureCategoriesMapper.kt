/*
 * Converts a feature-categories query result into domain picked collections. Only entries of the
 * picked-category-collection variant are kept. For each one, its link becomes a web URL and a
 * tracking value built through UltParametersMapper.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.network.aggregator.FeatureCategoriesQuery

object FeatureCategoriesMapper : (FeatureCategoriesQuery.Data) -> List<PickedCollection> {
    override fun invoke(data: FeatureCategoriesQuery.Data): List<PickedCollection> =
        data.pickedCollections()?.mapNotNull { category ->
            if (category is FeatureCategoriesQuery.AsPickedCategoryCollection) {
                val url = category.link().url()
                PickedCollection(
                    id = GenreId(category.id()),
                    name = category.name(),
                    webUrl = WebUrl(url),
                    linkUlt = LinkUlt.create(UltParametersMapper(category.link().tracking()?.ultLink()))
                )
            } else {
                null
            }
        }.orEmpty()
}
