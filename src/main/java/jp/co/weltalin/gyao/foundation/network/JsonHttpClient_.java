/*
 * Builds a JsonHttpClient with its queue manager set from the given context. Each getInstance_
 * call returns a new object, so every client holding one has its own base URL and headers. rebind
 * swaps the context and looks up the queue manager again.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

public final class JsonHttpClient_ extends JsonHttpClient
{
    private Context context_;

    private JsonHttpClient_(Context context) {
        context_ = context;
        init_();
    }

    public static JsonHttpClient_ getInstance_(Context context) {
        return new JsonHttpClient_(context);
    }

    private void init_() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
