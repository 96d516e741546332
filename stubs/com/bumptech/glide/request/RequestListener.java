/*
 * Stand-in for Glide's RequestListener (see Glide): told when a request's image is ready or failed.
 */
package com.bumptech.glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    /** Returning true means the listener has handled the failure itself. */
    boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource);

    /** Returning true means the listener has shown the resource itself. */
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
