/*
 * Builds a SchedulesViewModel whose damClient and router come from their getInstance_ factories
 * for a context. rebind stores a new context and repeats both lookups.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class SchedulesViewModel_
    extends SchedulesViewModel
{
    private Context context_;

    private SchedulesViewModel_(Context context) {
        context_ = context;
        init_();
    }

    public static SchedulesViewModel_ getInstance_(Context context) {
        return new SchedulesViewModel_(context);
    }

    private void init_() {
        damClient = DamClient_.getInstance_(context_);
        router = Router_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
