/*
 * Stand-in for Glide's RequestManager (see Glide).
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** model: a URL String or Uri, a drawable resource id, a Bitmap or a Drawable; null loads nothing. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }

    /** Asks for a Bitmap; this stand-in decodes every fetched image to a Bitmap already. */
    public RequestManager asBitmap() {
        return this;
    }

    /** Forgets the view's pending request, so its image no longer arrives there. */
    public void clear(View view) {
        view.setTag(RequestBuilder.R_TAG, null);
    }
}
