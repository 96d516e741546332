/*
 * Measures wall-clock time from launchStart to launchCompleted and sends it as a "speed" event.
 * For example, a start at 1000 ms and completion at 1450 ms send loadtime "450". The reset to zero
 * means a second completion without a new start sends nothing.
 */
package jp.co.weltalin.gyao.android.app.track

class LaunchSpeedTracker(private val sender: SmartSensorSender) {

    private var launchStartTime: Long = 0L

    fun launchStart() {
        launchStartTime = System.currentTimeMillis()
    }

    fun launchCompleted() {
        if (launchStartTime > 0L) {
            val loadTime = System.currentTimeMillis() - launchStartTime
            sender.sendEvent("speed", mapOf("loadtime" to loadTime.toString()))
            launchStartTime = 0L
        }
    }
}
