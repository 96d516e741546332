/*
 * Once the GoogleApiClient held in clientRef connects, issues Common.zaa.zaa on that client. Its
 * result is routed to a StatusResultCallback built from apiClient, pendingResult, true and the
 * same client. A suspended connection triggers no action.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.service.Common;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class GoogleApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final zabe apiClient;
    public final AtomicReference clientRef;
    public final StatusPendingResult pendingResult;

    public GoogleApiConnectionCallbacks(zabe apiClient, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.apiClient = apiClient;
        this.clientRef = atomicReference;
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        zabe apiClient = this.apiClient;
        // The reference must already hold a client when onConnected runs, otherwise
        // Preconditions.checkNotNull throws NullPointerException.
        GoogleApiClient client = Preconditions.checkNotNull((GoogleApiClient) this.clientRef.get());
        StatusPendingResult statusPendingResult = this.pendingResult;
        int i = zabe.z;
        // Throws NullPointerException before any call is issued if apiClient is null.
        Objects.requireNonNull(apiClient);
        Common.zaa.zaa(client).setResultCallback(new StatusResultCallback(apiClient, statusPendingResult, true, client));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
