package jp.co.weltalin.gyao.android.app.receiver

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Turns wired headset plug and Bluetooth headset connection broadcasts into connected (true) and
 * disconnected (false) events. The players register it for Intent.ACTION_HEADSET_PLUG and
 * BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED and pause on false.
 */
class HeadsetEventReceiver : BroadcastReceiver() {

    private val headsetConnected = PublishSubject.create<Boolean>()

    fun headsetConnectedEvent(): Observable<Boolean> = headsetConnected

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_HEADSET_PLUG -> {
                // The sticky broadcast that comes with registering repeats the current state; only
                // a real change is passed on.
                if (!isInitialStickyBroadcast) {
                    headsetConnected.onNext(intent.getIntExtra("state", 0) == 1)
                }
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                    BluetoothProfile.STATE_CONNECTED -> headsetConnected.onNext(true)
                    BluetoothProfile.STATE_DISCONNECTED -> headsetConnected.onNext(false)
                }
            }
        }
    }
}
