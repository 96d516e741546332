/*
 * Runnable that reads the Api.Client from the holder's manager and disconnects it, passing a
 * reason built from the client's class name followed by a signed-out note.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class DisconnectRunnable implements Runnable {
    public final ClientHolder holder;

    public DisconnectRunnable(ClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Api.Client client = this.holder.manager.client;
        client.disconnect(client
                .getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
