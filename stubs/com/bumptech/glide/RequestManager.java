/*
 * Stand-in for Glide's RequestManager (see Glide).
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** model: a URL String or Uri, a drawable resource id, a Bitmap or a Drawable; null loads nothing. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
