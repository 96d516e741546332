/*
 * Holds one app message: its dialog or banner type, optional texts and links, target screen events
 * and optional Miffy data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.message

import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

data class AppMessage(
    val id: String,
    val type: MessageType,
    val message: String?,
    val description: String?,
    val imageUrl: WebUrl?,
    val url: WebUrl?,
    val events: List<AppMessageEvent>,
    val miffy: Miffy?
)
