/*
 * Immutable id, title, link URL and images; a plain class, so instances compare by identity.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.top

import jp.co.weltalin.gyao.android.core.domain.model.image.Images

class RentalJumbotron(
    // ジャンボトロンID
    val id: String,
    // テキスト
    val title: String,
    // 遷移先URL
    val url: String,
    // 画像
    val images: Images
)
