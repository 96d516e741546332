/*
 * Stand-in for the Glide image loader (com.bumptech.glide), which no registry serves. Only the
 * members the app calls: Glide.with(...)[.asBitmap()].load(model).placeholder(...).error(...)
 * .into(imageView) and Glide.with(...).clear(imageView).
 * It really loads the image: URLs are fetched on a background thread and decoded with
 * BitmapFactory, resources, bitmaps and drawables are set directly.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    static final ExecutorService LOADER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
