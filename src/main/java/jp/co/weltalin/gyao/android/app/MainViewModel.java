/*
 * Holds the main screen's non-view logic in methods named after activity lifecycle steps.
 * onAfterInject either closes the activity on a rooted device or does one-time setup.
 * onStart/onStop and onResume/onPause pair session tracking and YConnect start/stop, and onDestroy
 * releases YConnect. Most decisions read and write default SharedPreferences under keys taken from
 * string resources, so the first-launch time, device UUID, shown flag and last version code
 * persist across launches. handleIntent turns a cast media bundle or data URI into a route, while
 * handleLoginPromotion and handleReviewSuggest route to login or emit on reviewSuggest.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.smrtbeat.SmartBeat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jp.appAdForce.android.AdManager;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams;
import jp.co.weltalin.gyao.android.app.track.SessionTracker;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.cast.CastUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.IntegerRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean
public class MainViewModel {

    @App
    GyaoApplication gyaoApplication;

    @Bean
    YConnectManager yConnectManager;

    @Bean
    Router router;

    @Bean
    GyaoCastManager gyaoCastManager;

    @Bean
    PreInBeaconSender preInBeaconSender;

    @Bean
    LoginHelper loginHelper;

    @Bean
    LocalNotificationAlarm localNotificationAlarm;

    @Bean
    EventTracker eventTracker;

    @Bean
    SessionTracker sessionTracker;

    @RootContext
    Context context;

    @StringRes
    String clientId;

    @StringRes
    String redirectUri;

    @StringRes
    String uuidPrefKey;

    @StringRes
    String idPrefKey;

    @StringRes
    String appUrlScheme;

    @StringRes
    String zeroTapShownPrefKey;

    @StringRes
    String versionPrefKey;

    @StringRes
    String firstLaunchTimePrefKey;

    @StringRes
    String alarmDelayPrefKey;

    @StringRes
    String rootedMessage;

    @StringRes
    String launchSourcePrefKey;

    @IntegerRes
    int promotionIntervalSeconds;

    /**
     * Raw PublishSubject: only subscribers present when handleReviewSuggest emits get the signal,
     * and past emissions are not replayed.
     */
    private final PublishSubject reviewSuggestSubject = PublishSubject.create();

    /**
     * Counts onResume calls on this instance only. It is not persisted, so it starts at zero with
     * each new MainViewModel_.
     */
    private int resumeCount;

    /* 初回起動時刻を保存し、ローカル通知のアラームを設定 */
    private void scheduleFirstLaunchAlarm() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long firstLaunchTime = preferences.getLong(firstLaunchTimePrefKey, 0);

        // A missing entry reads as 0, so this branch runs on the first start with no stored time;
        // writing the time first keeps later starts from setting the alarm again.
        if (firstLaunchTime == 0) {
            preferences.edit().putLong(firstLaunchTimePrefKey, System.currentTimeMillis()).apply();
            // With no stored delay, the alarm is requested with a delay of 0 seconds.
            int alarmDelaySeconds = preferences.getInt(alarmDelayPrefKey, 0);

            localNotificationAlarm.setAlarm(context, alarmDelaySeconds);
        }
    }

    public void onAfterInject(MainActivity activity) {

        /* ルート化端末ならアプリを終了 */
        if (jp.co.weltalin.gyao.android.app.security.RootDetector.INSTANCE.isRooted()) {
            Toast.makeText(activity, rootedMessage, Toast.LENGTH_LONG).show();
            // Reported as a handled exception so the event is logged without crashing the app.
            SmartBeat.logHandledException(activity, new Exception("device is rooted"));
            // None of the setup in the else branch runs, so the cast manager, YConnect and the
            // device ID are left untouched for this activity.
            activity.finish();

        } else {
            /* Google Play Services バージョンチェック */
            gyaoCastManager.init(activity);

            /* Cast用のライフサイクルbind */
            activity.lifecycle().subscribe(event -> bindCastLifecycle(gyaoCastManager, event));

            /* デバイスIDの保存 */
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            // An empty default means both a missing and an empty stored value get a fresh random
            // UUID; once one is stored it is kept.
            if (preferences.getString(uuidPrefKey, "").isEmpty()) {
                preferences.edit().putString(uuidPrefKey, UUID.randomUUID().toString()).apply();
            }

            /* YConnect設定 */
            yConnectManager.init(activity, clientId, redirectUri, null);
            // The login ID selection view setting comes from LoginHelper and is applied right
            // after init.
            yConnectManager.setLoginIdSelectionViewSetting(loginHelper.getDeepLoginViewSetting());

            /* コンバージョン送信 */
            AdManager adManager = new AdManager(activity);

            // Sent on every onAfterInject that passes the rooted check, always with the same fixed
            // scheme string.
            adManager.sendConversion("yjgyao://");
        }
    }

    /**
     * PreInビーコンの送信とセッション計測の開始
     */
    public void onStart() {
        // send() limits the beacon to one per calendar day, so repeated starts on the same day
        // send nothing more.
        preInBeaconSender.send();
        sessionTracker.start();
        // Runs on every start but sets the alarm only while no first-launch time is stored.
        scheduleFirstLaunchAlarm();
    }

    /**
     * バックグラウンドから復帰したときのYConnect関連の処理
     */
    public void onResume(MainActivity activity) {
        AdManager adManager = new AdManager(activity);
        // Uses the activity's intent as it stands at this resume; handleIntent removes the media,
        // launch-source and data parts once it reads them.
        adManager.sendReengagementConversion(activity.getIntent());

        yConnectManager.start();
        // Feeds handleLoginPromotion, which needs at least two resumes before it offers zero-tap
        // login.
        resumeCount++;
    }

    /**
     * バックグランドなどに移った時のYConnect関連の処理
     */
    public void onPause() {
        yConnectManager.stop();
    }

    /**
     * セッション計測の停止
     */
    public void onStop() {
        sessionTracker.stop();
    }
    /**
     * YconnectManagerの解放
     */
    public void onDestroy() {
        yConnectManager.release();
    }

    /**
     * メイン画面で受け取った引数を処理
     */
    public boolean handleIntent(Intent intent) {

        Bundle media = intent.getBundleExtra("media");
        // Each extra is removed right after reading, so handling the same intent again does not
        // route twice.
        intent.removeExtra("media");

        if (media != null) {
            // A bundle with no media id falls through to the launch-source and URI checks below.
            String mediaId = CastUtil.getMediaIdFromMediaInfo(CastUtil.toMediaInfo(media));

            if (mediaId != null) {
                String playUrl = router.buildAppPlayUrl(mediaId);
                router.route(playUrl);

                // Returning early here skips the launch source and data URI of this intent.
                return true;
            }
        }

        /* 起動元をSmartBeatに記録 */
        String launchFrom = intent.getStringExtra(launchSourcePrefKey);
        intent.removeExtra(launchSourcePrefKey);

        if (launchFrom != null) {
            // The Exception only carries the launch-source text into the log.
            SmartBeat.logHandledException(context, new Exception("launch from: " + launchFrom));
        }

        /* データURLの取得 */

        Uri uri = intent.getData();
        // Clearing the data keeps a repeat call from routing the same URI again.
        intent.setData(null);

        if (uri == null) {
            return false;
        }

        /* Ext open event送信 */
        Map<String, String> params = UrlUtil.queryMap(uri.toString());
        // Keys and values appear in pairs; referer is null when the URI has no referer parameter.
        Map<String, String> eventParams = MapUtil.create(new String[]{
            "type", "default",
            "url", uri.toString(),
            "referer", params.get("referer")
        });
        // The event is sent for every data URI, even one the router then refuses.
        eventTracker.event("ext_open", eventParams);

        /* アプリURLスキームからの呼び出し時はIDを保存 */
        if (uri.toString().startsWith(appUrlScheme)) {
            // A missing id parameter yields null, and putting null into SharedPreferences removes
            // the key.
            String gyaoUid = params.get("id");
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(idPrefKey, gyaoUid).apply();
        }

        // Returns false for a URI the router cannot handle, telling the caller nothing was routed.
        if (router.canRoute(uri.toString())) {
            router.route(uri.toString());
        } else {
            return false;
        }

        return true;
    }

    /**
     * 未ログインのユーザーに対し、ログイン促進を表示するかチェック
     * @return ログイン促進の表示が実行されたかどうか
     */
    public boolean handleLoginPromotion() {

        // Logged-in users never get a promotion.
        if (!yConnectManager.isLogin()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean zeroTapShown = preferences.getBoolean(zeroTapShownPrefKey, false);

            // Zero-tap login is offered at most once. Example: the first resume makes resumeCount
            // 1 and skips it; the second makes it 2 and routes here if the flag is false, and the
            // flag set below blocks it from then on.
            if (!zeroTapShown && resumeCount >= 2) {
                router.route(router.buildAppLoginUrl(LoginViewModel.LoginMethod.ZEROTAP, LoginParams.Trigger.ZEROTAP));
                preferences.edit().putBoolean(zeroTapShownPrefKey, true).apply();

                return true;
            }
            else if (yConnectManager.durationSecondsFromLastLoginPromotion() > promotionIntervalSeconds) {
                router.route(router.buildAppLoginUrl(LoginViewModel.LoginMethod.PROMOTION, LoginParams.Trigger.PERIODIC_PROMOTION));

                return true;
            }
        }

        return false;
   }

    /**
     * アプリレビューを促すタイミングを通知するObservable
     */
    public Observable reviewSuggest() {
        return reviewSuggestSubject.asObservable();
    }

    /**
     * アプリレビューを促すかチェック
     */
    public void handleReviewSuggest() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no version has been stored yet, so this is the first run of this check.
        int prevVersionCode = preferences.getInt(versionPrefKey, -1);
        int versionCode = GyaoApplication_.getVersionCode(gyaoApplication);

        long firstLaunchTime = preferences.getLong(firstLaunchTimePrefKey, 0);
        long nowTime = System.currentTimeMillis();
        // With no stored first-launch time, firstLaunchTime is 0 and the difference is the whole
        // epoch time, so withinOneDay is false.
        boolean withinOneDay = (nowTime - firstLaunchTime) < TimeUnit.DAYS.toMillis(1);

        /* レビューを促す条件
         * 1. 初回起動時以外 && 141へのバージョンアップグレードの時
         * 2. 初回起動 && 141 && 初回起動時刻から1日以上経過
         */

        boolean shouldReview = (prevVersionCode != -1) && (prevVersionCode < versionCode) && (versionCode == 141);
        boolean shouldReviewForTest = (prevVersionCode == -1) && (versionCode == 141) && !withinOneDay;

        if (shouldReview || shouldReviewForTest) {
            // Emits null as a bare signal; subscribers must not rely on the value.
            reviewSuggestSubject.onNext(null);
        }
        // The current version is stored on every call. After that, prevVersionCode equals
        // versionCode, so a later call with the same version never emits.
        preferences.edit().putInt(versionPrefKey, versionCode).apply();
    }

    /** Cast discovery runs while the activity is in the foreground. */
    private static void bindCastLifecycle(GyaoCastManager castManager, ActivityEvent event) {
        // Events other than RESUME and PAUSE are ignored, so discovery turns on and off only at
        // those two.
        if (event == ActivityEvent.RESUME) {
            castManager.activate();
        } else if (event == ActivityEvent.PAUSE) {
            castManager.deactivate();
        }
    }
}
