/*
 * Checked exception thrown by encrypt and decrypt, carrying an entryDelete flag that stays false
 * unless the two-argument cause constructor sets it; callers read it through isEntryDelete.
 */
package jp.co.weltalin.yconnect.security.keystore;

import androidx.annotation.NonNull;

public class YConnectSecureException extends Exception {
    /**
     * entry delete flag.
     */
    public boolean entryDelete = false;

    public boolean isEntryDelete() {
        return entryDelete;
    }

    public YConnectSecureException(@NonNull final String message) {
        super(message);
    }

    /**
     * Wraps a cause with entryDelete left false.
     */
    public YConnectSecureException(@NonNull final Throwable throwable) {
        this(throwable, false);
    }

    public YConnectSecureException(@NonNull final Throwable throwable, final boolean entryDelete) {
        super(throwable);
        this.entryDelete = entryDelete;
    }
}
