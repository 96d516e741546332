/*
 * Stand-in for Glide's RequestBuilder (see Glide).
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private final Context context;
    private final Object model;
    private int placeholderId;
    private Drawable placeholder;
    private int errorId;
    private Drawable error;
    private RequestListener<Bitmap> listener;
    private int animationId;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder error(Drawable drawable) {
        error = drawable;
        return this;
    }

    /**
     * The listener hears of a fetched bitmap or a failed fetch first; returning true keeps the
     * request from setting the view itself.
     */
    public RequestBuilder addListener(RequestListener<Bitmap> listener) {
        // Each call replaces the previous listener, whereas Glide's addListener adds one more to
        // those already set.
        this.listener = listener;
        return this;
    }

    /**
     * The view animation played when the fetched image is shown.
     */
    public RequestBuilder animate(int animationId) {
        this.animationId = animationId;
        return this;
    }

    /**
     * Shows the placeholder, then the image. A view that is handed a newer request meanwhile keeps
     * the newer one's image.
     */
    public void into(ImageView view) {
        view.setTag(R_TAG, this);
        show(view, placeholder, placeholderId);
        // Resource id, Bitmap and Drawable models are set at once and never reach the listener or
        // the animation; Glide reports these to listeners too.
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof String || model instanceof Uri) {
            String url = model.toString();
            Handler main = new Handler(Looper.getMainLooper());
            Glide.LOADER.execute(() -> {
                // The image is fetched again on every request and decoded at full size, whereas
                // Glide caches loaded images and scales them down to the view's size.
                Bitmap bitmap = fetch(url);
                main.post(() -> {
                    if (view.getTag(R_TAG) != this) {
                        return;
                    }
                    if (bitmap != null) {
                        // The listener is handed a null target, whereas Glide passes the Target
                        // the image is loaded into.
                        if (listener == null || !listener.onResourceReady(bitmap, model, null, DataSource.REMOTE, true)) {
                            view.setImageBitmap(bitmap);
                            if (animationId != 0) {
                                view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, animationId));
                            }
                        }
                    } else if (listener == null || !listener.onLoadFailed(new GlideException("Failed to load " + url), model, null, true)) {
                        show(view, error, errorId);
                    }
                });
            });
        } else {
            show(view, error, errorId);
        }
    }

    private static void show(ImageView view, Drawable drawable, int resourceId) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (resourceId != 0) {
            view.setImageResource(resourceId);
        }
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The view tag key under which a view keeps its latest request. */
    static final int R_TAG = 0x7f1fff01;
}
