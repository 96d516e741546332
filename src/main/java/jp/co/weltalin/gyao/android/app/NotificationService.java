/*
 * Turns incoming push messages into system notifications. On the service's worker thread it checks
 * that the intent is a GCM data message with extras. It parses the notice extra as JSON into a
 * Notification and posts it with a large icon loaded from the notice's image URL or a bundled
 * fallback. Tapping the notification opens MainActivity_ with the notice URL as its data, and the
 * wake lock taken by NotificationReceiver is released at the end of each call.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.co.weltalin.gyao.android.app.value.Notification;
import jp.co.weltalin.gyao.foundation.JsonUtil;

// 通知を表示するサービス
public class NotificationService extends IntentService {
    public NotificationService() {
        super(NotificationService.class.getSimpleName());
    }

    // 通知を送信
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // GCM関連の通知であるかをチェック
        String messageType = gcm.getMessageType(intent);

        // Both checks must pass; other GCM message types are ignored.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            showNotification(extras);
        }

        // レシーバーにwakefullockの解除の通知
        NotificationReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(Bundle extras) {
        if (extras.containsKey("notice")){
            // String.valueOf turns whatever value is stored under notice into text before JSON
            // parsing.
            Notification notification = Notification.from(JsonUtil.toJSONObject(String.valueOf(extras.get("notice"))));
            // Notices that fail isValid are dropped without any notification.
            if (notification.isValid()) {
                Intent intent = new Intent(this, MainActivity_.class);
                intent.setData(Uri.parse(notification.getUrl()));
                // The item id is the request code, so notices with different ids get separate
                // pending intents, and FLAG_UPDATE_CURRENT updates an existing one with the same
                // id.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, notification.getItemId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notification_small_icon)
                        .setLargeIcon(loadBitmap(notification.getImageUrl()))
                        .setContentTitle(notification.getTitle())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getMessage()))
                        .setContentText(notification.getMessage())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The item id is also the notification id, so a new notice with an id already on
                // screen replaces that notification.
                notificationManager.notify(notification.getItemId(), notificationBuilder.build());
            }
        }
    }

    private Bitmap loadBitmap(String imageUrl) {
        Bitmap bitmap;

        // A null or empty URL uses the bundled large icon without any network call.
        if (TextUtils.isEmpty(imageUrl)){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.notification_large_icon);
        } else {
            try {
                // Download Image from URL
                InputStream input = (InputStream) new URL(imageUrl).getContent();
                try {
                    // Decode Bitmap
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    // close runs even if decoding throws.
                    input.close();
                }
            } catch (IOException e) {
                // Any network or read failure falls back to the bundled icon.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.notification_large_icon);
            }
        }

        return bitmap;
    }
}
