/*
 * Stand-in for Glide's DrawableTransitionOptions (see Glide).
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    public static DrawableTransitionOptions withCrossFade(int duration) {
        // Only stores the duration, whereas Glide cross-fades with it.
        return new DrawableTransitionOptions().crossFade(duration);
    }
}
