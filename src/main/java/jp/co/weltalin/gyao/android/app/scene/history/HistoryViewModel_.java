/*
 * Creates HistoryViewModel instances tied to a Context. Construction and rebind both fetch
 * DamClient, PageTracker and Router instances for that context and copy it into the parent's
 * context field. Each getInstance_ call returns a new view model.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class HistoryViewModel_
    extends HistoryViewModel
{

    /**
     * This field hides the parent's context field, so the assignment through super is what makes
     * the context visible to HistoryViewModel.
     */
    private Context context;

    private HistoryViewModel_(Context context) {
        this.context = context;
        initFields();
    }

    public static HistoryViewModel_ getInstance_(Context context) {
        return new HistoryViewModel_(context);
    }

    private void initFields() {
        damClient = DamClient_.getInstance_(context);
        pageTracker = PageTracker_.getInstance_(context);
        router = Router_.getInstance_(context);
        super.context = context;
    }

    public void rebind(Context context) {
        this.context = context;
        initFields();
    }

}
