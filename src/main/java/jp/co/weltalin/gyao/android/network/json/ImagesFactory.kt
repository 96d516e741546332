/*
 * Converts image records into the domain Images type, producing one Image for each record.
 */
package jp.co.weltalin.gyao.android.network.json

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

object ImagesFactory {

    fun from(jsonList: List<ImageJson>): Images {
        // Input order is kept, and an empty list gives an Images over an empty list.
        return Images(jsonList.map {
            Image(
                it.width,
                it.height,
                it.url
            )
        })
    }
}
