/*
 * Turns the inputs into a StreamBeaconTask. The builder gets the space ID value, the measurement
 * settings, a Video built from the beacon alone, the UUID and, when present, prop. Its build
 * result is then narrowed to a single item.
 */
package jp.co.weltalin.gyao.android.app.ui.player.task

import android.content.Context

import io.reactivex.Single

import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.android.core.domain.model.video.StreamBeacon
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTask
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTaskBuilder
import jp.co.weltalin.gyao.foundation.value.Video
import jp.co.weltalin.gyao.foundation.value.VrMeasurement

/**
 * [StreamBeaconTask] のファクトリ
 */
object StreamBeaconTaskFacade {

    fun create(
        context: Context,
        spaceId: SpaceId,
        uuid: String,
        vrMeasurement: VrMeasurement,
        streamBeacon: StreamBeacon,
        prop: String? = null
    ): Single<StreamBeaconTask> {
        val builder = StreamBeaconTaskBuilder(context)
            .spaceId(spaceId.value)
            .vrMeasurement(vrMeasurement)
            .video(createVideo(streamBeacon))
            .uuid(uuid)
        // A null prop skips this call and leaves the builder as already configured.
        prop?.let { builder.prop(it) }
        // singleOrError fails the Single if the build emits no item or more than one.
        return builder.buildForGyao().singleOrError()
    }

    /**
     * Arguments are positional. Only streamBeacon.value, the 23rd, carries data. Every other
     * argument is null, false or 0.
     */
    private fun createVideo(streamBeacon: StreamBeacon): Video {
        return Video(
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, 0, false, false, null,
            false, false, streamBeacon.value, false, null
        )
    }
}
