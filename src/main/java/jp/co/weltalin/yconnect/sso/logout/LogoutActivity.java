/*
 * An activity with no screen work of its own: it starts the login cookie deletion in onCreate and
 * ends itself from one of the two listener callbacks. Each callback first tells the
 * SSONotification registered on YJLoginManager, if there is one, and then sets the result before
 * finishing.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.yconnect.TestManager;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.SSONotification;

import unnamed.LogoutListenerWrapper;

/**
 * Runs one logout and returns to the caller: the web login cookies are cleared, then the tokens of
 * the login YID. RESULT_OK on success, RESULT_CANCELED when the web logout failed.
 */
public class LogoutActivity extends FragmentActivity implements LogoutListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start begins a logout; with saved state the method returns after
        // super.onCreate, so no second cookie deletion is started.
        if (savedInstanceState != null) {
            return;
        }
        YJLoginManager loginManager = YJLoginManager.getInstance();
        Context context = getApplicationContext();
        // The YID is read before cookie deletion starts, so the wrapper is built with the account
        // that was logged in when this activity opened.
        String loginYid = loginManager.loadYid(context);
        LogoutListenerWrapper listener = new LogoutListenerWrapper(loginManager, DataManager.getInstance(),
                context, loginYid, context, this);
        LogoutWebViewClient.deleteLoginCookie(context, listener, TestManager.getInstance().isTestFlag());
    }

    @Override
    public void onLogoutSuccess() {
        SSONotification notification = YJLoginManager.getInstance().getNotification();
        // The notification is optional; without one, only the activity result reports the outcome.
        if (notification != null) {
            notification.finishedLogout();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLogoutFailure() {
        SSONotification notification = YJLoginManager.getInstance().getNotification();
        if (notification != null) {
            notification.failuredLogout();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
