/*
 * Wraps a device identifier string so it is typed apart from other strings.
 */
package jp.co.weltalin.gyao.android.core.domain.model.device

data class DeviceId(val value: String)
