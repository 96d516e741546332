/*
 * Holds a remote media client and custom JSON, and on c() passes the JSON with the value of d() to
 * zzJ on the client's c field.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONObject;

public final class CustomDataRequest extends com.google.android.gms.cast.framework.media.f {
    public final JSONObject customData;
    public final RemoteMediaClient client;

    public CustomDataRequest(RemoteMediaClient client, JSONObject customData) {
        super(client, false);
        this.client = client;
        this.customData = customData;
    }

    @Override
    public final void c() {
        this.client.c.zzJ(this.d(), this.customData);
    }
}
