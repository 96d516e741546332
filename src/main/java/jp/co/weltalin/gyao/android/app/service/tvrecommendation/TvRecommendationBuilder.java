/*
 * Collects the parts of one TV recommendation through chained setters and turns them into an
 * Android Notification in build. Each setter stores its value and returns the same builder, so
 * setters may be called in any order, and a repeated setter overwrites the earlier value. A
 * context must be set before build, because build uses it both for the compat builder and to look
 * up the colour.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import jp.co.weltalin.gyao.android.app.R;

public class TvRecommendationBuilder {
    private Context context;
    private int id;
    private int priority;
    private String title;
    private String description;
    private Bitmap bitmap;
    /**
     * This is not a full URI: build appends it to the content provider's CONTENT_URI, so for a
     * value v the extra becomes CONTENT_URI + v.
     */
    private String background;
    private PendingIntent intent;
    private int smallIcon;

    public TvRecommendationBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TvRecommendationBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public TvRecommendationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public TvRecommendationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TvRecommendationBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public TvRecommendationBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public TvRecommendationBuilder setBackground(String background) {
        this.background = background;
        return this;
    }

    public TvRecommendationBuilder setIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public TvRecommendationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public Notification build() {
        Bundle extras = new Bundle();
        // With no background set, the extras bundle stays empty and no background image URI is
        // attached.
        if (background != null) {
            extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI, TvRecommendationContentProvider.CONTENT_URI + background);
        }

        // Wraps the compat builder in BigPictureStyle and builds through the style. The resulting
        // notification is local-only and ongoing, categorised as a recommendation, uses the bitmap
        // as its large icon, and fires the pending intent when it is selected.
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle(
                new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setPriority(priority)
                        .setLocalOnly(true)
                        .setOngoing(true)
                        .setColor(ContextCompat.getColor(context, R.color.recommendation_color))
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setLargeIcon(bitmap)
                        .setSmallIcon(smallIcon)
                        .setContentIntent(intent)
                        .setExtras(extras));
        return style.build();
    }
}
