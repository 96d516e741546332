/*
 * Pairs a uuid with a panel id; from() gives Java callers a static factory.
 */
package jp.co.weltalin.gyao.foundation.value

data class VrMeasurement(
    val uuid: String,
    val panelId: String
) {

    companion object {
        @JvmStatic
        fun from(uuid: String, panelId: String): VrMeasurement {
            return VrMeasurement(uuid, panelId)
        }
    }

}
