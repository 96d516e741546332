/*
 * Converts the AppMessageQuery result into domain AppMessage objects, silently dropping any
 * message the domain model cannot represent. Each message is first filtered by type and by its
 * events; only then are its optional URLs and experiment data wrapped into domain types.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageEvent
import jp.co.weltalin.gyao.android.core.domain.model.message.Miffy
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.network.aggregator.AppMessageQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.MessageType

object AppMessageMapper : (AppMessageQuery.Data) -> List<AppMessage> {

    override fun invoke(data: AppMessageQuery.Data): List<AppMessage> {
        // A missing messages list yields an empty result rather than an error.
        val messageGroup = data.messages() ?: return listOf()

        return messageGroup.mapNotNull {
            // Only DIALOG and BANNER are kept; any other network message type drops the whole
            // message.
            val type = when (it.type()) {
                MessageType.DIALOG -> jp.co.weltalin.gyao.android.core.domain.model.message.MessageType.DIALOG
                MessageType.BANNER -> jp.co.weltalin.gyao.android.core.domain.model.message.MessageType.BANNER
                else -> return@mapNotNull null
            }
            // Events that AppMessageEvent.of cannot map are discarded, and a message left with no
            // events is dropped, so every returned message has at least one event.
            val events = it.events().mapNotNull { AppMessageEvent.of(it) }
            if (events.isEmpty()) return@mapNotNull null

            val imageUrl = it.imageUrl()?.let { WebUrl(it) }
            val url = it.url()?.let { WebUrl(it) }

            // Miffy is built only when both experimentId and bucketId are present; having just one
            // of them gives null.
            val miffy = run {
                val experimentId = it.miffy()?.experimentId()
                val bucketId = it.miffy()?.bucketId()
                if (experimentId != null && bucketId != null) {
                    Miffy(experimentId, bucketId)
                } else {
                    null
                }
            }
            AppMessage(
                id = it.id(),
                type = type,
                message = it.message(),
                description = it.description(),
                imageUrl = imageUrl,
                url = url,
                events = events,
                miffy = miffy
            )
        }

    }
}
