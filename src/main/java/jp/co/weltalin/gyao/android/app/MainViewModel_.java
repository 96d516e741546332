/*
 * Builds MainViewModel instances bound to a Context by filling every injected field: string and
 * integer resources first, then the application, the collaborating beans and the root context.
 * getInstance_ makes a new instance on each call, so each caller keeps its own state such as
 * resumeCount. Collaborators come from their own getInstance_ factories. rebind swaps the context
 * and redoes the whole injection on the same object.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.track.EventTracker_;
import jp.co.weltalin.gyao.android.app.track.SessionTracker_;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

public final class MainViewModel_
    extends MainViewModel
{

    /**
     * Context used for injection; the superclass context field gets the same value at the end of
     * injectFields.
     */
    private Context context2;

    private MainViewModel_(Context context) {
        context2 = context;
        injectFields();
    }

    public static MainViewModel_ getInstance_(Context context) {
        return new MainViewModel_(context);
    }

    private void injectFields() {
        Resources resources_ = context2.getResources();
        clientId = resources_.getString(R.string.client_id);
        redirectUri = resources_.getString(R.string.redirect_uri);
        uuidPrefKey = resources_.getString(R.string.uuid_pref_key);
        idPrefKey = resources_.getString(R.string.id_pref_key);
        appUrlScheme = resources_.getString(R.string.app_url_scheme);
        zeroTapShownPrefKey = resources_.getString(R.string.zero_tap_shown_pref_key);
        versionPrefKey = resources_.getString(R.string.version_pref_key);
        firstLaunchTimePrefKey = resources_.getString(R.string.first_launch_time_pref_key);
        alarmDelayPrefKey = resources_.getString(R.string.alarm_delay_pref_key);
        rootedMessage = resources_.getString(R.string.rooted_message);
        launchSourcePrefKey = resources_.getString(R.string.launch_source_pref_key);
        promotionIntervalSeconds = resources_.getInteger(R.integer.promotion_interval_seconds);
        // The application instance comes from a static getter, not from context2.
        gyaoApplication = GyaoApplication_.getInstance();
        yConnectManager = YConnectManager_.getInstance_(context2);
        router = Router_.getInstance_(context2);
        gyaoCastManager = GyaoCastManager.INSTANCE;
        preInBeaconSender = PreInBeaconSender_.getInstance_(context2);
        loginHelper = LoginHelper_.getInstance_(context2);
        localNotificationAlarm = LocalNotificationAlarm_.getInstance_(context2);
        eventTracker = EventTracker_.getInstance_(context2);
        sessionTracker = SessionTracker_.getInstance_(context2);
        context = context2;
    }

    public void rebind(Context context) {
        context2 = context;
        // Every injected field is reassigned from resources and fresh getInstance_ calls;
        // resumeCount and reviewSuggestSubject keep their values.
        injectFields();
    }

}
