/*
 * Produces one piece of raw data per call and reports failure with ForceUpdateException.
 */
package jp.co.weltalin.android.forceupdate.infra;

import androidx.annotation.NonNull;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;

public interface DataSource<T> {
    @NonNull T get() throws ForceUpdateException;
}
