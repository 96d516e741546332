package jp.co.weltalin.pushpf.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import jp.co.weltalin.pushpf.util.PushException;

/**
 * Push Notification wrapper class.
 *
 * <p>This class provides a method to registering Push to the notification.</p>
 */
public class PushNotification {
    public Context context;
    public Intent openIntent = null;
    public Intent deleteIntent = null;

    /**
     * Push Notification constructor.
     *
     * @param context The context
     */
    public PushNotification(Context context) {
        this.context = context;
    }

    /**
     * Returns Notification builder.
     *
     * <p>Returns notification builder corresponding to OS version. </p>
     * <p>Returns different builder in O and later.</p>
     *
     * @param channelId The channel identifier that notification will send (Only supported by O and later).
     *
     * @return Notification.Builder
     */
    public Notification.Builder getNotificationBuilder(String channelId) {
        // From Android O a notification must name a channel, so the channel-less builder is only
        // used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelId);
        }
        return new Notification.Builder(context);
    }

    /**
     * Notifying push message.
     *
     * <p>Display the notification.
     *
     * @param id The ID of the notification
     * @param reqCode Request code
     * @param builder Notification.Builder
     */
    public void post(int id, int reqCode, Notification.Builder builder) throws PushException {
        // The open intent is required. Call setOpenIntent before posting.
        if (openIntent == null) {
            String msg = "openIntent is null";
            throw new PushException(msg);
        }

        final int flags;
        // FLAG_IMMUTABLE exists only from API 23 (M). FLAG_UPDATE_CURRENT makes a matching
        // existing PendingIntent take this intent's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // reqCode keeps PendingIntents apart when their intents would otherwise match. Posts that
        // reuse a reqCode share one content PendingIntent.
        PendingIntent content = PendingIntent.getActivity(context, reqCode, openIntent, flags);
        builder.setContentIntent(content);

        // This check runs after the content intent is set on the builder, so a failure here leaves
        // the builder changed but posts nothing.
        if (deleteIntent == null) {
            String msg = "deleteIntent is null";
            throw new PushException(msg);
        }


        final int deleteFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // CANCEL_CURRENT drops any earlier delete PendingIntent with the same reqCode, so the
            // earlier holder can no longer send it.
            deleteFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            deleteFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        PendingIntent delete = PendingIntent.getBroadcast(context, reqCode, deleteIntent, deleteFlags);
        builder.setDeleteIntent(delete);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification already shown with the same id is replaced.
        manager.notify(id, builder.build());
    }

    /**
     * Notifying push message.
     *
     * <p>Display the notification.</p>
     *
     * @param id The ID of the notification
     * @param builder Notification.Builder
     */
    public void post(int id, Notification.Builder builder) throws PushException {
        // Keeps the low 28 bits so the request code is a non-negative int. For example,
        // 0x123456789 becomes 0x3456789. Two posts in the same millisecond get the same code.
        int reqCode = (int)(System.currentTimeMillis() & 0xfffffffL);
        post(id, reqCode, builder);
    }

    /**
     * Set the intent that starts when the notification has been pushed.
     *
     * <p>It also overrides the package name.</p>
     *
     * @param intentA Intent to set
     */
    public void setOpenIntent(Intent intentA) {
        // Changes the caller's Intent object as well and pins it to this app's package.
        intentA.setPackage(context.getPackageName());
        openIntent = intentA;
    }

    /**
     * Set the intent that starts when the notification has been erased.
     *
     * When the user removes the notification from all notification-removal,
     * the system can detect this and send a delete intent.
     *
     * @param intentA Intent to set
     */
    public void setDeleteIntent(Intent intentA) {
        intentA.setPackage(context.getPackageName());
        // Replaces any action the caller set, so PushReceiver sends the dismissal to
        // onPushDismiss.
        intentA.setAction(PushReceiver.ACTION_PUSH_DELETE);
        deleteIntent = intentA;
    }
}
