/*
 * Runnable that brings one persisted installation entry up to date. It reads the entry via e(),
 * produces an updated entry through b or j, stores it via g, tells FidListeners when the
 * installation ID changed, and ends by reporting either one of two exceptions or the updated
 * entry.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;

public final class InstallationRefreshTask implements Runnable {
    public final boolean forceRefresh;
    public final FirebaseInstallations installations;

    public InstallationRefreshTask(FirebaseInstallations firebaseInstallations, boolean forceRefresh) {
        this.installations = firebaseInstallations;
        this.forceRefresh = forceRefresh;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseInstallations installations = this.installations;
        boolean forceRefresh = this.forceRefresh;
        Object lock = FirebaseInstallations.m;
        PersistedInstallationEntry entry = installations.e();
        PersistedInstallationEntry updatedEntry;
        try {
            // A healthy entry goes to b; an errored or unregistered one always goes to j, whatever
            // forceRefresh says.
            if (!entry.isErrored() && !entry.isUnregistered()) {
                // Only refresh the token when forced or when it has expired.
                if (!forceRefresh && !installations.d.isAuthTokenExpired(entry)) {
                    // This early return skips saving and every listener and result callback.
                    return;
                }
                updatedEntry = installations.b(entry);
            } else {
                updatedEntry = installations.j(entry);
            }
        } catch (FirebaseInstallationsException e) {
            // On failure the exception goes to k, and nothing is saved or broadcast.
            installations.k(e);
            return;
        }
        installations.g(updatedEntry);
        // Listeners fire only when the collection is non-empty and the ID string differs;
        // TextUtils.equals treats two nulls as equal.
        synchronized (installations) {
            if (installations.k.size() != 0
                    && !TextUtils.equals(entry.getFirebaseInstallationId(), updatedEntry.getFirebaseInstallationId())) {
                for (FidListener listener : installations.k) {
                    listener.onFidChanged(updatedEntry.getFirebaseInstallationId());
                }
            }
        }
        // Only a registered entry has its ID passed on to m.
        if (updatedEntry.isRegistered()) {
            installations.m(updatedEntry.getFirebaseInstallationId());
        }
        // An errored entry maps to BAD_CONFIG and a not-generated entry maps to an IOException;
        // any other entry counts as success through l.
        if (updatedEntry.isErrored()) {
            installations.k(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
        } else if (updatedEntry.isNotGenerated()) {
            installations.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            installations.l(updatedEntry);
        }
    }
}
