/*
 * Tests two broadcast receivers under Robolectric. The application registers the connection
 * receiver itself, and network() drives it by setting the shadow connectivity manager's active
 * network and broadcasting CONNECTIVITY_ACTION; the test then counts the toasts. The headset
 * receiver is called directly with plug and Bluetooth intents while a TestObserver records its
 * Boolean stream.
 */
package jp.co.weltalin.gyao.android.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.observers.TestObserver;
import jp.co.weltalin.gyao.android.app.R;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets a connected Wi-Fi network, or no active network when connected is false, and then
     * announces the change.
     */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is queued on the main looper, so it runs here, before the caller
        // checks any toast.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectionReceiverTellsOnceWhenTheNetworkIsLost() {
        // The application registers its connection receiver when it starts.
        network(true);
        assertNull(ShadowToast.getLatestToast());

        network(false);
        assertEquals(app.getString(R.string.connection_lost), ShadowToast.getTextOfLatestToast());
        network(false);
        // There is still one toast after two losses, so the second loss, with no network before
        // it, showed nothing.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void headsetReceiverReportsPlugAndBluetoothChanges() {
        HeadsetEventReceiver receiver = new HeadsetEventReceiver();
        TestObserver<Boolean> events = receiver.headsetConnectedEvent().test();

        receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        receiver.onReceive(app, new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTING));
        receiver.onReceive(app, new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));

        // Four intents give three values: plug state 1 gives true and 0 gives false,
        // STATE_CONNECTING gives nothing, and STATE_DISCONNECTED gives false.
        events.assertValues(true, false, false);
    }
}
