/*
 * Sends launch-timing and screen-view logs automatically each time any activity of the app
 * resumes. Registered as the app's activity lifecycle callback, it does work only in
 * onActivityResumed; every other callback is empty.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import unnamed.AppLaunchTracker;
import unnamed.ErrorLogger;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	/**
	 * Activityの再開時に起動速度ログとスクリーンビューログを自動で送信します。
	 *
	 * @param activity Activityのインスタンス
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		// 起動速度のログを出力
		try {
			// Passes the resume time and the Application; the timing itself is computed inside
			// AppLaunchTracker.
			AppLaunchTracker.sendLaunchTimings(System.currentTimeMillis(), activity.getApplication());
		} catch (Throwable ignore) {
			// Each send has its own try block, so a failure here still lets the screen view below
			// go out.
			ErrorLogger.logError("起動速度ログ送信に失敗しました。");
		}

		// 自動スクリーンビューの投下処理
		try {
			// The intent's data URI may be null; trackScreen accepts null and then skips campaign
			// parsing.
			Uri uri = activity.getIntent().getData();
			ScreenViewTracker.trackScreen(activity.getComponentName().getClassName(), uri);
		} catch (Throwable ignore) {
			ErrorLogger.logError("自動スクリーンビュー送信に失敗しました。");
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
