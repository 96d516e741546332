package unnamed;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

/**
 * One way request: it completes once the response acknowledges it, and fails otherwise.
 */
public final class OneWayRequest extends PendingRequest<Void> {

    public OneWayRequest(int what, Bundle data) {
        // The 2 passed here is taken as is by PendingRequest.
        super(what, 2, data);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void onResponse(Bundle data) {
        // A response with no "ack" key counts as false, so the request fails.
        if (data.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new zzq("Invalid response to one way request", null));
        }
    }
}
