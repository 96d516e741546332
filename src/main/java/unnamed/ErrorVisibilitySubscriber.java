/*
 * An Rx action that passes each Boolean state, with the bound page, to RankingPage.hideContent,
 * which decides what the value means. Instances come only from create, because the constructor is
 * private.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Action1;

// Hides the loading and empty views once fetching stops.
public final class ErrorVisibilitySubscriber implements Action1<Boolean> {
    private final RankingPage page;

    private ErrorVisibilitySubscriber(RankingPage page) {
        this.page = page;
    }

    public static ErrorVisibilitySubscriber create(RankingPage page) {
        return new ErrorVisibilitySubscriber(page);
    }

    @Override
    public void call(Boolean state) {
        RankingPage.hideContent(page, state);
    }
}
