/*
 * Registers the device for push messaging through Google Cloud Messaging and keeps the result in
 * SharedPreferences named after the package: the registration id, the app version code and the
 * Android ID at the time it was saved. It also sends the token, B cookie and GUID to the
 * notification server as options. init must run first: it sets the preferences name and client
 * ids, and subscribes a combineLatest over the registrationId subject, the B cookie stream and
 * connect-manager info before any id is published. register and updateOption swallow network
 * errors and IOException without saving, so the stored values still differ and the same change is
 * seen again later.
 */
package jp.co.weltalin.gyao.foundation.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.NotificationClient;
import jp.co.weltalin.gyao.foundation.network.YjCookie;
import jp.co.weltalin.gyao.foundation.security.Crypto;
import jp.co.weltalin.gyao.foundation.security.NotificationSecurity;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;
import org.javatuples.Triplet;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean(scope = EBean.Scope.Singleton)
public class NotificationRegister {
    /**
     * Set by the subclass's field injection; every preferences read and write goes through it.
     */
    @RootContext Context context;

    /**
     * Preference keys read from string resources; each names one stored entry in the package-named
     * preferences file.
     */
    @StringRes String registrationIdKey;
    @StringRes String appVersionKey;
    @StringRes String androidIdKey;
    @StringRes(resName = "shared_key_notification_bcookie") String bcookieKey;
    @StringRes String guidKey;

    @Bean NotificationClient client;
    @Bean YjCookie cookie;
    @Bean YConnectManager connectManager;

    /**
     * Assigned in init, so any preferences method called before init reads a null name.
     */
    private String prefsName;
    /**
     * Receives the stored id from init or a freshly saved id; as a PublishSubject it gives nothing
     * to late subscribers, which is why init subscribes before it emits.
     */
    public PublishSubject<String> registrationId = PublishSubject.create();

    /**
     * senderId goes to GCM, while serviceId and serviceType configure the notification client
     * before any request is built.
     */
    public void init(String senderId, String serviceId, String serviceType) {
        prefsName = context.getPackageName();
        client.setAppId(serviceId);
        client.setServiceType(serviceType);
        // Sends the notification options again whenever the token, B cookie or GUID changes
        Observable.combineLatest(
                registrationId.asObservable(),
                cookie.getBCookie().asObservable().distinctUntilChanged(),
                connectManager.info(),
                Triplet::with)
                .filter(this::isOptionOutdated)
                .subscribe(this::updateOptionFromTriplet);

        // When Play services are unavailable the stored id, possibly "", is published;
        // isOptionChanged then drops the empty token, so no option request is sent.
        if (shouldUpdateRegistrationId()) {
            register(senderId);
        } else {
            registrationId.onNext(getStoredRegistrationId());
        }
    }

    /**
     * Filter step for the combined stream; unpacks the triple into token, cookie and the GUID
     * taken from the connect info.
     */
    private Boolean isOptionOutdated(Triplet<String, String, YConnectManager.Info> triplet) {
        return isOptionChanged(triplet.getValue0(), triplet.getValue1(), triplet.getValue2().getGuid());
    }

    private void updateOptionFromTriplet(Triplet<String, String, YConnectManager.Info> triplet) {
        updateOption(triplet.getValue0(), triplet.getValue1(), triplet.getValue2().getGuid());
    }

    /**
     * True when Play services are usable and the stored id is empty, or the app version or Android
     * ID differs from the saved one; for example, saved version 5 against installed 6 forces a new
     * registration.
     */
    public boolean shouldUpdateRegistrationId() {
        return isPlayServicesAvailable()
                && (getStoredRegistrationId().equals("") || isAppVersionChanged() || isAndroidIdChanged());
    }

    /**
     * Sends options only when both the token and the cookie are non-empty and either the cookie or
     * the GUID differs from the values saved after the last successful send.
     */
    private boolean isOptionChanged(String deviceToken, String bcookie, String guid) {
        return !deviceToken.equals("") && !bcookie.equals("")
                && (isBcookieChanged(bcookie) || isGuidChanged(guid));
    }

    /**
     * A result that only asks for a Play services update still counts as available.
     */
    private boolean isPlayServicesAvailable() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    private boolean isAppVersionChanged() {
        // Integer.MIN_VALUE as the default makes a missing entry count as changed for any real
        // version code.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(appVersionKey, Integer.MIN_VALUE) != getAppVersionCode();
    }

    private boolean isAndroidIdChanged() {
        return !context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(androidIdKey, "").equals(getAndroidId());
    }

    private boolean isBcookieChanged(String bcookie) {
        return !context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(bcookieKey, "").equals(bcookie);
    }

    private boolean isGuidChanged(String guid) {
        return !context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(guidKey, "").equals(guid);
    }

    private String getStoredRegistrationId() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(registrationIdKey, "");
    }

    /**
     * The app's own package is looked up, so the not-found case is rethrown unchecked rather than
     * handled.
     */
    private int getAppVersionCode() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Blocks on gcm.register. A new, different id is sent to the server together with the previous
     * one and saved only when the request succeeds. An unchanged id is saved again at once, which
     * refreshes the stored version and Android ID. An empty id saves nothing.
     */
    @Background
    public void register(String senderId) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        try {
            String storedRegistrationId = getStoredRegistrationId();
            String newRegistrationId = gcm.register(senderId);
            if (!TextUtils.isEmpty(newRegistrationId) && !newRegistrationId.equals(storedRegistrationId)) {
                registerDeviceToken(newRegistrationId, storedRegistrationId)
                        .subscribe(result -> onTokenRegistered(newRegistrationId, result),
                                NotificationRegister::ignoreRegisterError);
            } else if (!TextUtils.isEmpty(newRegistrationId)) {
                saveRegistrationId(newRegistrationId);
            }
        } catch (IOException e) {
            // ignored
        }
    }

    /**
     * The server response is ignored; reaching here means the request succeeded.
     */
    private void onTokenRegistered(String registrationId, String deviceToken) {
        saveRegistrationId(registrationId);
    }

    private static void ignoreRegisterError(Throwable e) {}

    /**
     * Each token is sent twice, once encrypted as dt and once as its MD5 hash as dt_raw; the
     * previous token is added as pdt/pdt_raw only when one was stored.
     */
    private Observable<String> registerDeviceToken(String registrationId, String prevRegistrationId) {
        Map<String, String> params = MapUtil.create(
                "dt", NotificationSecurity.encrypt(registrationId),
                "dt_raw", Crypto.stringToMd5Hash(registrationId));

        if (!prevRegistrationId.isEmpty()) {
            Map<String, String> prevParams = MapUtil.create(
                    "pdt", NotificationSecurity.encrypt(prevRegistrationId),
                    "pdt_raw", Crypto.stringToMd5Hash(prevRegistrationId));
            params = MapUtil.merge(params, prevParams);
        }
        String registerPath = client.buildRegisterDeviceTokenPath(params);

        return client.getRegisterDeviceToken(registerPath);
    }

    /**
     * Storing the version and Android ID together with the id makes shouldUpdateRegistrationId
     * false on later launches until one of them changes. Publishing last feeds the option stream
     * in init.
     */
    private void saveRegistrationId(String registrationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        int appVersion = getAppVersionCode();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(registrationIdKey, registrationId);
        editor.putInt(appVersionKey, appVersion);
        editor.putString(androidIdKey, getAndroidId());
        editor.apply();
        this.registrationId.onNext(registrationId);
    }

    /**
     * Saves the cookie and GUID only after the server accepts them, so a failed send is compared
     * and retried on the next combined emission.
     */
    @Background
    public void updateOption(String registrationId, String bcookie, String guid) {
        sendSetOption(registrationId, bcookie, guid).subscribe(result -> onOptionUpdated(bcookie, guid, result),
                NotificationRegister::ignoreOptionError);
    }

    private void onOptionUpdated(String bcookie, String guid, String response) {
        saveBcookieAndGuid(bcookie, guid);
    }

    private static void ignoreOptionError(Throwable e) {}

    /**
     * Unlike the token, the cookie and GUID are sent as given, without encryption or hashing.
     */
    private Observable<String> sendSetOption(String registrationId, String bcookie, String guid) {
        String encryptedDt = NotificationSecurity.encrypt(registrationId);
        String rawDt = Crypto.stringToMd5Hash(registrationId);
        String setOptionPath = client.buildSetOptionPath(MapUtil.create(
                "dt", encryptedDt,
                "dt_raw", rawDt,
                "bc", bcookie,
                "guid", guid));
        return client.getSetOption(setOptionPath);
    }

    /**
     * These saved values are what isBcookieChanged and isGuidChanged compare against.
     */
    private void saveBcookieAndGuid(String bcookie, String guid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(bcookieKey, bcookie);
        editor.putString(guidKey, guid);
        editor.apply();
    }
}
