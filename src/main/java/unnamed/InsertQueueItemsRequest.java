/*
 * Cast player request that, when run, calls zza's zzA on the player's b field with the value of
 * c(), the insert index and custom data, plus fixed constants for the remaining arguments.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class InsertQueueItemsRequest extends com.google.android.gms.cast.p {
    public final JSONObject customData;
    public final int insertIndex;
    public final RemoteMediaPlayer player;

    public InsertQueueItemsRequest(RemoteMediaPlayer player, GoogleApiClient client, int insertIndex, JSONObject customData) {
        super(player, client);
        this.player = player;
        this.insertIndex = insertIndex;
        this.customData = customData;
    }

    @Override
    public final void zza(zzw client) {
        // Only insertIndex and customData vary between requests; 0, -1L, null, 0 and null are the
        // same on every call.
        this.player.b.zzA(this.c(), 0, -1L, null, 0, null, this.insertIndex, this.customData);
    }
}
