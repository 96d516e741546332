package unnamed;

import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.chrome.ChromeZeroTapLoginActivity;

/**
 * Ends a Chrome zero-tap login once slogin has set the web login cookies for the new native
 * login. If slogin fails, the native login just stored is removed again, so the app is not left
 * logged in natively without its web login.
 */
public class SloginResultCallbacks implements SloginCallbacks {

    public final ChromeZeroTapLoginActivity activity;

    public final DataManager dataManager;

    public SloginResultCallbacks(ChromeZeroTapLoginActivity activity, DataManager dataManager) {
        this.activity = activity;
        this.dataManager = dataManager;
    }

    @Override
    public void succeedSlogin() {
        activity.finishLoginActivity(true, true);
    }

    @Override
    public void failedSlogin(String errorCode) {
        String yid = dataManager.loadLoginYID(activity.getApplicationContext());
        if (yid != null) {
            dataManager.deleteAccountData(activity.getApplicationContext(), yid);
            dataManager.deleteLoginYID(activity.getApplicationContext(), yid);
        }
        activity.finishLoginActivity(true, false);
    }
}
