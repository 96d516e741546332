/*
 * Base activity for the login screens. onCreate sets the shared layout, reads an optional
 * StatusBarColor extra and creates the progress handler. Unless a subclass disabled them
 * beforehand, it also shows the progress dialog and sends the start-login notification. The
 * handler is bound to the activity in onResume, paused in onPause and unbound in onDestroy.
 * Subclasses supply the login type and end through finishLoginActivity, which dismisses the
 * dialog, optionally notifies and toasts, syncs cookies and finishes.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.api.statusbar.StatusBarColor;

public abstract class LoginBaseActivity extends FragmentActivity implements LoginListener {

	public ProgressDialogHandler progressDialogHandler;
	public boolean notifyStartLoginEnabled = true;
	public boolean progressDialogEnabled = true;
	public String statusBarColor;

	public abstract SSOLoginTypeDetail getLoginTypeDetail();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appsso_webview_app_login);
		// status bar color
		statusBarColor = this.getIntent().getStringExtra("StatusBarColor");
		// Must run before showProgressDialog, which sends through the handler; the show and
		// dismiss helpers throw a NullPointerException if called before onCreate.
		initHandler();
		// The disable methods only take effect when called before super.onCreate, since both flags
		// are read here once.
		if (progressDialogEnabled) {
			showProgressDialog();
		}
		if (notifyStartLoginEnabled) {
			YConnectUlt.notifyStartLogin(
					YJLoginManager.isValidIdToken(this),
					getLoginTypeDetail());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		progressDialogHandler.setActivity(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		progressDialogHandler.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// status bar color
		if (statusBarColor != null && !statusBarColor.isEmpty()) {
			new StatusBarColor(this, statusBarColor).set();
		}
		progressDialogHandler.setActivity(this);
		progressDialogHandler.resume();
	}

	public void disableNotifyStartLogin() {
		notifyStartLoginEnabled = false;
	}

	public void disableProgressDiaLog() {
		progressDialogEnabled = false;
	}

	public @NonNull String getProgressMessage() {
		return "読み込み中...";
	}

	public void dismissProgressDialog() {
		Handler handler = progressDialogHandler;
		handler.sendMessage(handler.obtainMessage(2));
	}

	public void showProgressDialog() {
		Handler handler = progressDialogHandler;
		handler.sendMessage(handler.obtainMessage(1, getProgressMessage()));
	}

	public void finishLoginActivity(final boolean ultFlag, final boolean toast) {
		finishLoginActivity(ultFlag, toast, null);
	}

	public void finishLoginActivity(final boolean ultFlag, final boolean toast, @Nullable final String key) {
		dismissProgressDialog();

		if (ultFlag) {
			YConnectUlt.notifyFinishedLogin(
					YJLoginManager.isValidIdToken(getApplicationContext()),
					getLoginTypeDetail(),
					key);
		}
		
		// The toast needs both the caller's request and the manager's notify setting, and names
		// the alias of the stored ID token; with no token only a warning is logged.
		if (toast && YJLoginManager.getInstance().getNotifyLogin()) {
			Context context = getApplicationContext();
			DataManager dataManager = DataManager.getInstance();
			IdTokenObject token = dataManager.loadIdToken(context);
			if (token != null) {
				String alias = token.getAlias();
				YConnectLogger.debug("LoginBaseActivity", "Toast : " + alias + "でログインしました");
				Toast.makeText(getApplicationContext(), alias + "でログインしました", Toast.LENGTH_LONG).show();
			} else {
				YConnectLogger.warn("LoginBaseActivity", "failed to load idToken of the login YID");
			}
		}
		
		// Exec synchronization Cookie.
		CookieUtil.syncCookie();
		// Cookie sync runs on every exit path, success or failure, before the activity closes.
		finish();
	}

	@Override
	public void onSuccessLoginForWebView(@NonNull String yid) {
	}

	@Override
	public void onHideScreen() {
		showProgressDialog();
	}

	@Override
	public void onDisplayScreen() {
		dismissProgressDialog();
	}

	public void initHandler(){
		progressDialogHandler = new ProgressDialogHandler();
		progressDialogHandler.setActivity(this);
	}
}
