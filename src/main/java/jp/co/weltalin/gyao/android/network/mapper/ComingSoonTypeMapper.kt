/*
 * Maps a coming-soon type JSON entry to a domain ComingSoonType, wrapping its id in ComingSoonId
 * and keeping the title unchanged.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonType
import jp.co.weltalin.gyao.android.network.json.ComingSoonTypeJson

object ComingSoonTypeMapper : (ComingSoonTypeJson) -> ComingSoonType {
    override fun invoke(json: ComingSoonTypeJson): ComingSoonType {
        return ComingSoonType(
            id = ComingSoonId(json.id),
            title = json.title
        )
    }
}
