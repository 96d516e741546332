/*
 * Supplies a CustomLoggerSender on demand, so callers need not build one themselves.
 */
package jp.co.weltalin.gyao.android.app.track

interface CustomLoggerSenderFactory {
  fun create(): CustomLoggerSender
}
