/*
 * Singleton subclass that wires NotificationRegister's dependencies and moves its two background
 * methods onto an executor. The first getInstance_ call builds the instance from the application
 * context and injects the preference keys from resources and the shared client, cookie and
 * connect-manager beans. Later calls return that same object. register and updateOption wrap the
 * parent call in a BackgroundExecutor task, and any Throwable is passed to the default
 * uncaught-exception handler.
 */
package jp.co.weltalin.gyao.foundation.notification;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.R;
import jp.co.weltalin.gyao.foundation.network.NotificationClient_;
import jp.co.weltalin.gyao.foundation.network.YjCookie_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationRegister_ extends NotificationRegister {
    private Context rootContext;

    private NotificationRegister_(Context context) {
        rootContext = context;
    }

    public static NotificationRegister_ getInstance_(Context context) {
        if (instance == null) {
            // The global view notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding only the application context keeps the long-lived singleton from retaining
            // the caller's context.
            instance = new NotificationRegister_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    /**
     * Context is assigned here, so the parent's init can only work once injection has finished.
     */
    private void injectFields() {
        Resources resources = rootContext.getResources();
        registrationIdKey = resources.getString(R.string.shared_key_notification_registration_id);
        appVersionKey = resources.getString(R.string.shared_key_notification_app_version);
        androidIdKey = resources.getString(R.string.shared_key_notification_android_id);
        bcookieKey = resources.getString(R.string.shared_key_notification_bcookie);
        guidKey = resources.getString(R.string.shared_key_notification_guid);
        client = NotificationClient_.getInstance_(rootContext);
        cookie = YjCookie_.getInstance_(rootContext);
        connectManager = YConnectManager_.getInstance_(rootContext);
        context = rootContext;
    }

    private static NotificationRegister_ instance;

    @Override
    public void register(final String senderId) {
        // Runs the parent method off the calling thread; the caller returns at once, before
        // registration completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NotificationRegister_.super.register(senderId);
                } catch (final Throwable e) {
                    // Errors are not swallowed here; they reach the thread's default handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }

        );
    }

    @Override
    public void updateOption(final String registrationId, final String bcookie, final String guid) {
        // Same dispatch as register: the parent's option update runs as a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NotificationRegister_.super.updateOption(registrationId, bcookie, guid);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }

        );
    }

}
