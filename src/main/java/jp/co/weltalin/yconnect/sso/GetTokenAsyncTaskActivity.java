/*
 * Runs a prompt-none authorization through LoginClient with this activity as listener, after first
 * erasing any stored account data for the saved login YID; every outcome closes the activity with
 * the finished-login notification and no toast.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

public class GetTokenAsyncTaskActivity extends LoginBaseActivity {

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Clear stored data of the login YID if it was saved
        DataManager manager = DataManager.getInstance();
        Context context = getApplicationContext();
        String loginYid = manager.loadLoginYID(context);
        // Both deletes are skipped for a null or empty YID; the account data is removed before the
        // saved YID itself.
        if (!TextUtils.isEmpty(loginYid)) {
            manager.deleteAccountData(context,loginYid);
            manager.deleteLoginYID(context,loginYid);
        }
        // When isLoginWebView is false no request is sent and the activity ends as a failed
        // attempt.
        if (YJLoginManager.isLoginWebView(this)) {
            // Authorize without prompting
            LoginClient client = new LoginClient(this, this, "none", getLoginTypeDetail());
            client.authorization();
        } else {
            // No N cookie, so close this activity
            YConnectLogger.info("GetTokenAsyncTaskActivity", "not have NCookie.");
            finishLoginActivity(true, false);
        }
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, false);
    }

    @Override
    public void onFailureLogin(@NonNull final YJLoginException e) {
        finishLoginActivity(true, false);
    }

    @NonNull
    @Override
    public String getProgressMessage() {
        // Overrides the base loading text shown in the progress dialog that onCreate opens.
        return "Yahoo! JAPAN ID\nログイン情報の同期中";
    }

    @Override
    public SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.YCONNECT_LOGIN;
    }
}
