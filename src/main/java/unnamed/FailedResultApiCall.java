/*
 * Base for Google API calls whose failed result is the failure Status itself, since Status also
 * implements Result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class FailedResultApiCall extends GoogleApiCall {

    public FailedResultApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
