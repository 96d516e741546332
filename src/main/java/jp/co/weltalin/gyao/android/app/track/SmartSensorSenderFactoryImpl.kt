/*
 * Implements the factory by building a SmartSensor.Sender from the application and the raw value
 * of the SpaceId.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId

class SmartSensorSenderFactoryImpl(private val app: Application) : SmartSensorSenderFactory {
    override fun create(spaceId: SpaceId): SmartSensorSender {
        return SmartSensor.Sender(app, spaceId.value)
    }
}
