/*
 * Resolves a failed Google Play services connection on the main thread, but only while
 * connectionManager.zaa is set. It tries the paths in order. First it launches the result's own
 * resolution through GoogleApiActivity. Next it uses the zag flow when zac provides an
 * error-resolution intent for the code. Then it builds a dialog for error code 18. Otherwise it
 * clears zab and passes the result and request id to zab.
 */
package unnamed;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResolutionRunnable implements Runnable {
    public final zap connectionManager;
    public final ResolutionRequest request;

    public ConnectionResolutionRunnable(zap manager, ResolutionRequest request) {
        this.connectionManager = manager;
        this.request = request;
    }

    @Override
    @MainThread
    public final void run() {
        if (this.connectionManager.zaa) {
            ConnectionResult connectionResult = this.request.connectionResult;
            if (connectionResult.hasResolution()) {
                zap manager = this.connectionManager;
                // This path uses request code 1, and the zag path below passes 2.
                manager.mLifecycleFragment.startActivityForResult(GoogleApiActivity.zaa(manager.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.request.requestId, false), 1);
            } else if (this.connectionManager.zac.getErrorResolutionIntent(this.connectionManager.getActivity(), connectionResult.getErrorCode(), (String) null) != null) {
                zap manager2 = this.connectionManager;
                manager2.zac.zag(manager2.getActivity(), this.connectionManager.mLifecycleFragment, connectionResult.getErrorCode(), 2, this.connectionManager);
            } else if (connectionResult.getErrorCode() == 18) {
                zap manager3 = this.connectionManager;
                final Dialog dialog = manager3.zac.zab(manager3.getActivity(), this.connectionManager);
                zap manager4 = this.connectionManager;
                // The dialog built by zac.zab is handed to a DialogDismissCallback, which is
                // registered through zac.zac with the application context.
                manager4.zac.zac(manager4.getActivity().getApplicationContext(), new DialogDismissCallback(this, dialog));
            } else {
                // This is the fallback for errors that have no resolution, no resolution intent
                // and a code other than 18.
                zap connectionManager2 = this.connectionManager;
                int i = this.request.requestId;
                connectionManager2.zab.set((Object) null);
                connectionManager2.zab(connectionResult, i);
            }
        }
    }
}
