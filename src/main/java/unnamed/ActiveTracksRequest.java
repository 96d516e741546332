/*
 * Holds a remote media client, track IDs and custom JSON, and on c() hands the IDs and JSON, with
 * the value of d(), to zzy on the client's c field.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONObject;

public final class ActiveTracksRequest extends com.google.android.gms.cast.framework.media.f {
    public final RemoteMediaClient client;
    public final int[] trackIds;
    public final JSONObject customData;

    public ActiveTracksRequest(RemoteMediaClient client, int[] trackIds, JSONObject customData) {
        super(client, false);
        this.client = client;
        this.trackIds = trackIds;
        this.customData = customData;
    }

    @Override
    public final void c() {
        // The arrays and JSON are passed exactly as the constructor received them.
        this.client.c.zzy(this.d(), this.trackIds, this.customData);
    }
}
