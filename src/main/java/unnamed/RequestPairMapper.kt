package unnamed

import android.util.Pair
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * Builds the tasks of the content's playback from its playback information and the advertising
 * id: the stream log, sent to the provider's data lake client under the given player id.
 */
class RequestPairMapper(
    private val provider: PlayerProvider,
    private val identifierId: String
) : Function<Pair<Any, Any>, List<PlayerTask>> {
    override fun apply(pair: Pair<Any, Any>): List<PlayerTask> {
        val content = pair.first as Content
        val task = StreamLogTask.Builder(provider.dataLakeClient, pair.second as AdvertisingId.Info)
            .device(if (provider.isTablet) StreamLogTask.Device.TABLET else StreamLogTask.Device.PHONE)
            .vrUuid(provider.uuid)
            .playerId(identifierId)
            .build()
        task.setParameters(content.streamLog)
        return listOf(task)
    }
}
