/*
 * Asks Google Play services for the advertising ID and returns it, or an empty string when the
 * lookup throws any of the caught exceptions.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class PlayServices {

    public static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info info = null;
        try {
            // The Play services call blocks, and it throws IllegalStateException when run on the
            // main thread; the RuntimeException branch catches that and leaves the result empty.
            info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            PvLibLog.warn("Can't get Advertising ID by " + e.getClass().getName());
        } catch (GooglePlayServicesNotAvailableException e) {
            PvLibLog.warn("Can't get Advertising ID by " + GooglePlayServicesNotAvailableException.class.getName());
        } catch (IOException e) {
            PvLibLog.warn("Can't get Advertising ID by " + e.getClass().getName());
        } catch (RuntimeException e) {
            PvLibLog.warn("Can't get Advertising ID by " + e.getClass().getName());
        }

        // Empty rather than null on failure; when info is non-null, its getId value is returned as
        // is, which may be null.
        String adid = "";
        if (info != null) {
            adid = info.getId();
        }
        PvLibLog.debug("Advertising ID is " + adid);

        return adid;
    }
}
