/*
 * Remote media client request built with a true flag, whose c() calls zzu on the client's c field
 * with only the value of d().
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class MediaClientRequest extends com.google.android.gms.cast.framework.media.f {
    public final RemoteMediaClient client;

    public MediaClientRequest(RemoteMediaClient client) {
        super(client, true);
        this.client = client;
    }

    @Override
    public final void c() {
        this.client.c.zzu(this.d());
    }
}
