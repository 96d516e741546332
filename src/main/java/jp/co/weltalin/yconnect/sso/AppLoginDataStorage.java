package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * Storage for the data related Yconnect App login
 *
 */
public class AppLoginDataStorage {
    /**
     * Every value is kept as a string in the private preferences file "YconnectAppLoginData".
     * Times and counts are stored as text and are not parsed here.
     */
    public SharedPreferences mPreferences;
    private static final String TAG = "AppLoginDataStorage";
    private static final String LAST_LOGOUT_TIME = "last_logout_time";
    private static final String NUM_OF_LAUNCHED_APP_WITH_NO_CREDENTIALS = "num_of_launched_app_with_no_credentials";
    private static final String LOGIN_PROMOTION_DIALOG_DISPLAY_TIME = "login_promotion_dialog_display_time";

    /**
     * Constructor
     * @param context
     */
    public AppLoginDataStorage(Context context) {
        mPreferences = context.getSharedPreferences("YconnectAppLoginData", Context.MODE_PRIVATE);
    }

    /**
     * This overwrites any earlier value under key. Passing a null value removes the key, as
     * SharedPreferences defines.
     */
    public void save(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        // apply updates memory at once, so load sees the value right away in this process. The
        // disk write finishes later.
        editor.apply();
    }

    /**
     * save last logout time
     * @param value time
     */
    public void saveLastLogoutTime(String value) {
        save(LAST_LOGOUT_TIME, value);
    }

    /**
     * save the num of the launched app when there is no session
     * @param value num
     */
    public void saveNumOfLaunchAppLogoutState(String value) {
        save(NUM_OF_LAUNCHED_APP_WITH_NO_CREDENTIALS, value);
    }

    /**
     * save Login Promotion Dialog Display Time
     * @param value time
     */
    public void saveLoginPromotionDialogDisplayTime(String value) {
        save(LOGIN_PROMOTION_DIALOG_DISPLAY_TIME, value);
    }

    public String load(String key) {
        String value = null;
        // Returns null when the key was never saved or has been deleted. Only that missing case is
        // logged.
        value = mPreferences.getString(key, null);
        if (value == null){
            YConnectLogger.info(TAG, "Failed to load " + key +". value is not saved yet.");
        }
        return value;
    }

    /**
     * load last logout time
     * @return time
     */
    public String loadLastLogoutTime() {
        return load(LAST_LOGOUT_TIME);
    }

    /**
     * load the num of the launched app when there is no session
     * @return num
     */
    public String loadNumOfLaunchAppLogoutState() {
        return load(NUM_OF_LAUNCHED_APP_WITH_NO_CREDENTIALS);
    }

    /**
     * loadLoginPromotionDialogDisplayTime
     * @return time
     */
    public String loadLoginPromotionDialogDisplayTime() {
        return load(LOGIN_PROMOTION_DIALOG_DISPLAY_TIME);
    }

    /**
     * Removing a key that is not stored changes nothing.
     */
    public void delete(String key) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * delete last logout time
     */
    public void deleteLastLogoutTime() {
        delete(LAST_LOGOUT_TIME);
    }

    /**
     * delete the num of the launched app when there is no session
     */
    public void deleteNumOfLaunchAppLogoutState() {
        delete(NUM_OF_LAUNCHED_APP_WITH_NO_CREDENTIALS);
    }

    /**
     * delete Login Promotion Dialog Display Time
     */
    public void deleteLoginPromotionDialogDisplayTime() {
        delete(LOGIN_PROMOTION_DIALOG_DISPLAY_TIME);
    }
}
