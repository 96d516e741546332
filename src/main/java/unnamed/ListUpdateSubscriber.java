/*
 * An RxJava 1 action bound to one RankingPage. Each Boolean state it receives is passed, with that
 * page, to the static RankingPage.hideError, which decides what the state means for the error
 * view.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Action1;

// Hides the error view when a new fetch starts.
public final class ListUpdateSubscriber implements Action1<Boolean> {
    private final RankingPage page;

    private ListUpdateSubscriber(RankingPage page) {
        this.page = page;
    }

    public static ListUpdateSubscriber create(RankingPage page) {
        return new ListUpdateSubscriber(page);
    }

    @Override
    public void call(Boolean state) {
        RankingPage.hideError(page, state);
    }
}
