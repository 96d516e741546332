/*
 * Keeps the last connection state it saw in the receiver instance and shows the connection-lost
 * toast only on a change from connected to not connected.
 */
package jp.co.weltalin.gyao.android.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import jp.co.weltalin.gyao.android.app.R

/**
 * Watches CONNECTIVITY_ACTION, which GyaoApplication registers at runtime, and tells the user once
 * each time the network is lost.
 */
class ConnectionReceiver : BroadcastReceiver() {

    /**
     * Starts true, so being offline at the first broadcast already counts as a loss and shows the
     * toast.
     */
    private var connected = true

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        // A missing ConnectivityManager, or no active network, reads as not connected.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val nowConnected = manager?.activeNetworkInfo?.isConnected == true
        if (connected && !nowConnected) {
            Toast.makeText(context, R.string.connection_lost, Toast.LENGTH_SHORT).show()
        }
        connected = nowConnected
    }
}
