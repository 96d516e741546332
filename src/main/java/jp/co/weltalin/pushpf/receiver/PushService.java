package jp.co.weltalin.pushpf.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import jp.co.weltalin.pushpf.util.PushLogger;

/**
 * Callbacks from push service. Service that must be processed in case of onPushReceive in PushReceiver.
 *
 * By inheriting this, you can customize the behavior when the SDK receives push messages.
 */
public abstract class PushService extends JobIntentService {
    /**
     * Cached for the whole process after the first manifest lookup in enqueueWork.
     */
    public static Class serviceClass = null;
    /**
     * JobIntentService expects one job ID per service class, so every enqueue here uses this
     * constant.
     */
    private static final int JOB_ID = 10221;

    public static String MESSAGE_KEY = "message";

    public static int requestCode = 0;

    @Override
    public final void onHandleWork(Intent intent) {
        onHandlePush(intent);
    }

    public void onHandlePush(Intent intent) {
        PushLogger.verbose("PushService", "onHandlePush start");

        String action = intent.getAction();
        PushLogger.verbose("PushService", "Action: " + action);
        // Extras may be null.
        if (intent.getExtras() != null) {
            PushLogger.verbose("PushService", "body:" + intent.getExtras().toString());
        }

        Context context = getApplicationContext();
        // Intents with any other action are logged and not handled.
        if (PushReceiver.ACTION_PUSH_RECEIVE.equals(action)) {
            PushLogger.verbose("PushService", "push receive service");
            onPushReceive(context, intent);
        } else if (PushReceiver.ACTION_PUSH_DELETE.equals(action)) {
            PushLogger.verbose("PushService", "push delete service");
            onPushDismiss(context, intent);
        }

        PushLogger.verbose("PushService", "onHandleIntent end");
    }

    /**
     * Called from onPushReceive to display a notification for the received push.
     *
     * @param intent Intent received
     */
    public abstract void sendNotification(Intent intent);

    /**
     * Called when receiving a push.
     *
     * <p>The default implementation is to call sendNotification and notify the display of push notifications.</p>
     *
     * @param context Context
     * @param intent Intent received
     */
    public void onPushReceive(Context context, Intent intent) {
        sendNotification(intent);
    }

    /**
     * Called when the push notification has been deleted.
     *
     * <p>The default implementation does nothing.</p>
     *
     * @param context Context
     * @param intent Intent received
     */
    public void onPushDismiss(Context context, Intent intent) {}

    /**
     * Enqueues the intent to the given service class.
     *
     * @param context Context
     * @param intent Intent to be handled
     * @param serviceType Service class that handles the intent
     */
    public static void enqueueWork(Context context, Intent intent, Class<? extends Service> serviceType) {
        JobIntentService.enqueueWork(context, serviceType, JOB_ID, intent);
    }

    /**
     * Push Service handling method.
     *
     * <p>Enqueues the intent to the most derived subclass of PushService declared in the application's manifest.</p>
     *
     * @param context Context
     * @param intent Intent to be handled
     */
    public static void enqueueWork(Context context, Intent intent) {
        // The manifest is only scanned while nothing is cached. After one successful lookup later
        // calls skip this step.
        if (serviceClass == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES);
                serviceClass = findServiceClass(packageInfo.services, PushService.class);
            } catch (PackageManager.NameNotFoundException e) {
                String msg = "package name is not found" + e.getMessage();
                PushLogger.warn("PushService", msg);
            }
        }

        // If the lookup failed, serviceClass is still null when it is passed here.
        JobIntentService.enqueueWork(context, serviceClass, JOB_ID, intent);
    }

    /**
     * Walks down the inheritance chain among services declared in the manifest and returns the
     * deepest one. For example, with A extends PushService and B extends A both declared, this
     * returns B. Returns pushServiceClass when no declared service extends it. If several declared
     * services extend the same class, the last one in the array wins. Classes that cannot be
     * loaded are skipped.
     */
    public static Class findServiceClass(ServiceInfo[] serviceInfos, Class pushServiceClass) {
        Class serviceClassA = null;
        for (ServiceInfo serviceInfo : serviceInfos) {
            Class clazz;
            try {
                clazz = Class.forName(serviceInfo.name);
                // find which of the direct subclasses inherit PushService.
                if (clazz.getSuperclass() == pushServiceClass) {
                    serviceClassA = findServiceClass(serviceInfos, clazz);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return (serviceClassA != null) ? serviceClassA : pushServiceClass;
    }

    public String getChannel(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // Returns an empty string when there are no extras or no "channel_id" key.
            return "";
        }

        String channelId = "";
        String channelIdKey = "channel_id";
        if (bundle.containsKey(channelIdKey)) {
            channelId = bundle.getString(channelIdKey);
        }

        return channelId;
    }

    public int getSmallIconId(Intent intent) {
        // Stays -1 when the application info cannot be read. Otherwise it holds the application's
        // icon resource.
        int resourceId = -1;
        PackageManager packageManager = this.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            resourceId = info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            String msg = "Application info is not found. " + e.getMessage();
            PushLogger.error("PushService", msg);
        }
        return resourceId;
    }
}
