/*
 * RemoteMediaClient callback that answers five kinds of media update by calling the listener's zzm
 * with false.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.internal.zzr;

public final class RemoteMediaCallback extends RemoteMediaClient.Callback {
    public final zzr listener;

    public RemoteMediaCallback(zzr listener) {
        this.listener = listener;
    }

    /**
     * Metadata, status, preload, queue and ad-break updates all lead to the same call, so the
     * listener cannot tell which event fired. Other callback methods keep the base class
     * behaviour.
     */
    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
    public final void onMetadataUpdated() {
        this.listener.zzm(false);
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
    public final void onStatusUpdated() {
        this.listener.zzm(false);
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
    public final void onPreloadStatusUpdated() {
        this.listener.zzm(false);
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
    public final void onQueueStatusUpdated() {
        this.listener.zzm(false);
    }

    @Override // com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
    public final void onAdBreakStatusUpdated() {
        this.listener.zzm(false);
    }
}
