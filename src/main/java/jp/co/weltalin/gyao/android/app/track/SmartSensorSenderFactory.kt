/*
 * Creates a SmartSensorSender bound to a given SpaceId.
 */
package jp.co.weltalin.gyao.android.app.track

import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId

interface SmartSensorSenderFactory {
    fun create(spaceId: SpaceId): SmartSensorSender
}
