/*
 * Binds a LoginHelper to a context. getInstance_ makes a new helper on each call, and rebind swaps
 * the context that the inherited field reads.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;

public final class LoginHelper_
    extends LoginHelper
{
    private Context context_;

    private LoginHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginHelper_ getInstance_(Context context) {
        return new LoginHelper_(context);
    }

    private void init_() {
        // Copies the held context into the parent's field, which the parent's methods use to get
        // resources.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
