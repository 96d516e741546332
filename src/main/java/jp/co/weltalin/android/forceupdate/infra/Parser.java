/*
 * Converts one non-null input into an output and reports bad input with ForceUpdateException.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;

public interface Parser<I, O> {
    @NonNull O parse(@NonNull I data) throws ForceUpdateException;
}
