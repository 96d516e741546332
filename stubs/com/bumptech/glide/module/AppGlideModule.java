/*
 * Stand-in for Glide's AppGlideModule (see Glide): the app's module sets its options on a GlideBuilder.
 */
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule {
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
