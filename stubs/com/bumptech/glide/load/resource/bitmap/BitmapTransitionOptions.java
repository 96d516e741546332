/*
 * Stand-in for Glide's BitmapTransitionOptions (see Glide).
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.TransitionOptions;

public final class BitmapTransitionOptions extends TransitionOptions<BitmapTransitionOptions, Bitmap> {
    public static BitmapTransitionOptions withCrossFade(int duration) {
        // Only stores the duration, whereas Glide cross-fades with it.
        return new BitmapTransitionOptions().crossFade(duration);
    }
}
