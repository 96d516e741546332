/*
 * Supplies ShareExecutor objects with router filled in. getInstance_ builds a new object on every
 * call, and rebind swaps the context and builds a fresh Router_ from it.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;

public final class ShareExecutor_
    extends ShareExecutor
 {

    private Context context_;

    private ShareExecutor_(Context context) {
        context_ = context;
        init_();
    }

    public static ShareExecutor_ getInstance_(Context context) {
        return new ShareExecutor_(context);
    }

    private void init_() {
        router = Router_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
