/*
 * Returns a new GyaoCustomLogger.Sender bound to the application on each create call.
 */
package jp.co.weltalin.gyao.android.app.track

import android.app.Application

class CustomLoggerSenderFactoryImpl(private val app: Application) : CustomLoggerSenderFactory {
  override fun create(): CustomLoggerSender {
    return GyaoCustomLogger.Sender(app)
  }
}
