/*
 * An Rx action that casts each value it receives to DamClient.DamException and passes it, with the
 * bound fragment, to RankingFragment.showError. A value of any other type fails the cast with a
 * ClassCastException.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Action1;

// Shows a ranking load error on the fragment's error view.
public final class ErrorSubscriber implements Action1<Object> {
    private final RankingFragment fragment;

    private ErrorSubscriber(RankingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to bind a fragment.
     */
    public static ErrorSubscriber create(RankingFragment fragment) {
        return new ErrorSubscriber(fragment);
    }

    @Override
    public void call(Object error) {
        RankingFragment.showError(fragment, (DamClient.DamException) error);
    }
}
