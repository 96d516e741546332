/*
 * Forwards each Boolean from the ranking pager's update stream to
 * RankingFragment.onUpdateCompleted, for the fragment given at creation. The constructor is
 * private, so other classes get instances only through create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;

import rx.functions.Action1;

// Tells the shown ranking page that the pager has finished updating.
public final class UpdateCompletedSubscriber implements Action1<Boolean> {
    private final RankingFragment fragment;

    private UpdateCompletedSubscriber(RankingFragment fragment) {
        this.fragment = fragment;
    }

    public static UpdateCompletedSubscriber create(RankingFragment fragment) {
        return new UpdateCompletedSubscriber(fragment);
    }

    @Override
    public void call(Boolean completed) {
        RankingFragment.onUpdateCompleted(fragment, completed);
    }
}
