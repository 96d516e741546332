/*
 * Pairs each content item with a stream-log task built for it, so later steps receive both
 * together.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.network.datalake.DefaultDataLakeClient
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask

class StreamLogPairFunction(
    private val controller: BrightcovePlayerControllerLoader,
    private val uuid: String,
    private val info: AdvertisingId.Info,
) : Function<Content, Pair<Content, StreamLogTask>> {
    /**
     * Runs on the controller to read its isTablet flag, which picks the device type reported in
     * the log.
     */
    override fun apply(content: Content): Pair<Content, StreamLogTask> = controller.run {
        // A new data-lake client with the stream-log identifiers is created for every item. The
        // same advertising info and uuid are used across items.
        Pair(
            content,
            StreamLogTask.Builder(
                DefaultDataLakeClient.createInstance(DataLakeClient.Identifiers.getGyaoStreamLogIdentifiers()),
                info,
            )
                .device(if (isTablet) StreamLogTask.Device.TABLET else StreamLogTask.Device.PHONE)
                .vrUuid(uuid)
                .build().apply {
                    // The content's own stream-log data is set on the task after it is built.
                    setParameters(content.streamLog)
                })
    }
}
