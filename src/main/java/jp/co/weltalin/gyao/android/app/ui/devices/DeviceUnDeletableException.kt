/*
 * Marks a failed device deletion, which the devices screen answers with its own error dialog.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

class DeviceUnDeletableException(cause: Throwable) : Exception(cause)
