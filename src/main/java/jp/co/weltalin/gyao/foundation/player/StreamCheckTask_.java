/*
 * Creates StreamCheckTask objects tied to a Context and sets the inherited client field from
 * StreamCheckClient_.getInstance_ for that context, both at construction and again on rebind.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.StreamCheckClient_;

public final class StreamCheckTask_
    extends StreamCheckTask
{

    private Context context_;

    private StreamCheckTask_(Context context) {
        context_ = context;
        init_();
    }

    public static StreamCheckTask_ getInstance_(Context context) {
        return new StreamCheckTask_(context);
    }

    private void init_() {
        client = StreamCheckClient_.getInstance_(context_);
    }

    /**
     * Replaces the stored context and runs init_ again, so client is reassigned from
     * StreamCheckClient_.getInstance_ with the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
