package standin;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' advertising id, which Robolectric has no service for (use with
 * instrumentedPackages = "com.google.android.gms.ads.identifier").
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info("ad-id-1", false);
    }
}
