package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.track.EventTracker_;
import jp.co.weltalin.gyao.android.app.track.SessionTracker_;
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

/**
 * Injection subclass; getInstance_ builds a new instance on every call.
 */
public final class MainViewModel_
    extends MainViewModel
{

    private Context context2;

    private MainViewModel_(Context context) {
        // Set before injectFields, which reads resources and creates beans from this context.
        context2 = context;
        injectFields();
    }

    public static MainViewModel_ getInstance_(Context context) {
        return new MainViewModel_(context);
    }

    private void injectFields() {
        Resources resources_ = context2.getResources();
        clientId = resources_.getString(2131427727);
        redirectUri = resources_.getString(2131427724);
        uuidPrefKey = resources_.getString(2131427687);
        idPrefKey = resources_.getString(2131427688);
        appUrlScheme = resources_.getString(2131427721);
        zeroTapShownPrefKey = resources_.getString(2131427689);
        versionPrefKey = resources_.getString(2131427677);
        firstLaunchTimePrefKey = resources_.getString(2131427679);
        alarmDelayPrefKey = resources_.getString(2131427681);
        rootedMessage = resources_.getString(2131427579);
        launchSourcePrefKey = resources_.getString(2131427629);
        promotionIntervalSeconds = resources_.getInteger(2131689508);
        // Taken from the application's static holder, not from context2.
        gyaoApplication = GyaoApplication_.getInstance();
        yConnectManager = YConnectManager_.getInstance_(context2);
        router = Router_.getInstance_(context2);
        gyaoCastManager = GyaoCastManager.INSTANCE;
        preInBeaconSender = PreInBeaconSender_.getInstance_(context2);
        loginHelper = LoginHelper_.getInstance_(context2);
        localNotificationAlarm = LocalNotificationAlarm_.getInstance_(context2);
        eventTracker = EventTracker_.getInstance_(context2);
        sessionTracker = SessionTracker_.getInstance_(context2);
        // The base class context is assigned last, after all beans are created.
        context = context2;
    }

    /**
     * Runs the full injection again, replacing every resource value and bean for the new context.
     */
    public void rebind(Context context) {
        context2 = context;
        injectFields();
    }

}
