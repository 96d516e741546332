/*
 * Holds an id, a name and two dates kept as strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class DeviceJson(
    val id: String,
    val name: String,
    val registrationDate: String,
    val deletableDate: String
)
