/*
 * Creates FavoriteViewModel instances and fills their client, tracker and router fields from
 * per-context getInstance_ factories, both at construction and again on rebind.
 */
package jp.co.weltalin.gyao.android.app.scene.favorite;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class FavoriteViewModel_
    extends FavoriteViewModel
{

    private Context context_;

    private FavoriteViewModel_(Context context) {
        context_ = context;
        injectDependencies();
    }

    public static FavoriteViewModel_ getInstance_(Context context) {
        return new FavoriteViewModel_(context);
    }

    private void injectDependencies() {
        damClient = DamClient_.getInstance_(context_);
        pageTracker = PageTracker_.getInstance_(context_);
        router = Router_.getInstance_(context_);
    }

    /**
     * Replaces the context and re-injects all three dependencies from the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        injectDependencies();
    }

}
