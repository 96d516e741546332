/*
 * Static accessors for SDK state kept in the private SharedPreferences file "pushsdk": last
 * registration access time, consumeruri, registered app version code and device id. Setters write
 * with commit(), which finishes the write before returning, so a read that follows sees the new
 * value. Delete methods remove the key, so the matching getter returns its default again.
 * PushRegister reads all four values together to decide whether a registration is current.
 */
package jp.co.weltalin.pushpf.register;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.pushpf.util.PushUtilities;

/**
 * Preference that saves private data on SDK.
 */
public class PushPreference {

    private static final String PUSH_PREFERENCE = "pushsdk";
    private static final String ACCESS_TIME = "access_time";
    private static final String CONSUMERURI = "consumeruri";
    private static final String REG_VERSION = "regversion";
    private static final String DEVICEID = "deviceid";

    /**
     * Returns 0 when the key was never set; PushRegister treats 0 as expired.
     */
    public static Long getRegisterAccessTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return pref.getLong(ACCESS_TIME, 0L);
    }

    public static void setRegisterAccessTime(Context context, long accessTime) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.putLong(ACCESS_TIME, accessTime);
        // commit() writes synchronously; its boolean result is ignored here and in every setter
        // below.
        prefEditor.commit();
    }

    public static void deleteRegisterAccessTime(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.remove(ACCESS_TIME);
        prefEditor.commit();
    }

    public static String getConsumeruri(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // Returns "" when nothing is stored; PushRegister treats "" as not registered.
        return pref.getString(CONSUMERURI, "");
    }

    public static void setConsumeruri(Context context, String consumeruri) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.putString(CONSUMERURI, consumeruri);
        prefEditor.commit();
    }

    public static void deleteConsumeruri(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.remove(CONSUMERURI);
        prefEditor.commit();
    }

    public static Integer getRegisteredAppVersion(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // The Integer.MIN_VALUE default is negative, so getRegistrationState reports INITIALIZED
        // until a version has been saved.
        return pref.getInt(REG_VERSION, Integer.MIN_VALUE);
    }

    public static void setRegisteredAppVersion(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        // Stores the current app version code rather than a caller value; getRegistrationState
        // compares it with the running version later.
        prefEditor.putInt(REG_VERSION, PushUtilities.getAppVersionCode(context));
        prefEditor.commit();
    }

    public static void deleteRegisteredAppVersion(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.remove(REG_VERSION);
        prefEditor.commit();
    }

    public static String getDeviceId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return pref.getString(DEVICEID, "");
    }

    public static void setDeviceId(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        // Stores the current Android ID, which getRegistrationState compares with the live value
        // to detect a device change.
        prefEditor.putString(DEVICEID, PushUtilities.getAndroidId(context));
        prefEditor.commit();
    }

    public static void deleteDeviceId(Context context) {
        SharedPreferences.Editor prefEditor =
                context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE).edit();
        prefEditor.remove(DEVICEID);
        prefEditor.commit();
    }
}
