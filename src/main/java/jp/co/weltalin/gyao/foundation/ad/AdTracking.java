/*
 * Resolves the advertising id and its limit-tracking flag as a one-item Single. On Amazon devices
 * it reads them from the system secure settings. On other devices it asks Google Play services.
 */
package jp.co.weltalin.gyao.foundation.ad;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class AdTracking {

    Context context;

    public AdTracking(Context context) {
        this.context = context;
    }

    /**
     * @param lastValidAdvertisingId 最終取得済み広告識別子
     * @return 広告識別子/DoNotTrackの取得失敗時は lastValidAdvertisingId/true を返却
     */
    public Single<AdvertisingIdClient.Info> getAdvertisingIdInfo(String lastValidAdvertisingId) {
        if ("Amazon".equals(Build.MANUFACTURER)) {
            ContentResolver resolver = context.getContentResolver();
            // The default 2 means the setting could not be read. In that case the last valid id is
            // reused and doNotTrack stays false; a value of 1 means tracking is limited.
            int value = Settings.Secure.getInt(resolver, "limit_ad_tracking", 2);

            String advertisingId = value != 2 ? Settings.Secure.getString(resolver, "advertising_id") : lastValidAdvertisingId;
            boolean doNotTrack = value == 1;

            return Single.just(new AdvertisingIdClient.Info(advertisingId, doNotTrack));
        } else {
            // The empty string only seeds the chain so the blocking Play services lookup runs on a
            // new thread instead of the caller's.
            return Single.just("")
                    .subscribeOn(Schedulers.newThread())
                    .map(o -> AdvertisingIdClient.getAdvertisingIdInfo(context))
                    .onErrorReturnItem(new AdvertisingIdClient.Info(lastValidAdvertisingId, true));
        }
    }

}
