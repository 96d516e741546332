/*
 * Cast player request holding long track IDs; when run with the internal client, it calls zzD on
 * the player's b field with the value of c() and those IDs.
 */
package unnamed;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SetActiveTrackIdsCall extends com.google.android.gms.cast.p {
    public final long[] trackIds;
    public final RemoteMediaPlayer player;

    public SetActiveTrackIdsCall(RemoteMediaPlayer player, GoogleApiClient client, long[] trackIds) {
        super(player, client);
        this.player = player;
        // The array is stored as given, so changes the caller makes later are seen when zza runs.
        this.trackIds = trackIds;
    }

    @Override
    public final void zza(zzw client) {
        this.player.b.zzD(this.c(), this.trackIds);
    }
}
