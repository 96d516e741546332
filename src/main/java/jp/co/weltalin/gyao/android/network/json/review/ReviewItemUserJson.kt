/*
 * Gives a reviewer's name and image, both nullable, the image typed as ImageJson.
 */
package jp.co.weltalin.gyao.android.network.json.review

import jp.co.weltalin.gyao.android.network.json.ImageJson

data class ReviewItemUserJson(
        val name: String?,
        val image: ImageJson?
)
