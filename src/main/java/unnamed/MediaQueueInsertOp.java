/*
 * Cast request that inserts exactly one media queue item. The request carries the target index, a
 * start position and custom data. When the request runs, zza wraps the item in a one-element array
 * and passes it with those values and this request's c() result to zzw on the player's b field.
 */
package unnamed;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class MediaQueueInsertOp extends com.google.android.gms.cast.p {
    public final MediaQueueItem item;
    public final int index;
    public final long position;
    public final JSONObject customData;
    public final RemoteMediaPlayer player;

    public MediaQueueInsertOp(RemoteMediaPlayer player, GoogleApiClient client, MediaQueueItem item, int index, long position, JSONObject customData) {
        super(player, client);
        this.player = player;
        this.item = item;
        this.index = index;
        this.position = position;
        this.customData = customData;
    }

    @Override
    public final void zza(zzw client) {
        // Wrapping the single item in an array lets the array-based queue insert handle a one-item
        // insert. The index, position and custom data are forwarded unchanged.
        this.player.b.zzw(this.c(), new MediaQueueItem[]{this.item}, this.index, 0, 0, this.position, this.customData);
    }
}
