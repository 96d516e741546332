/*
 * Each Boolean emitted is passed as is to the static RankingPage.showNotFound together with the
 * page given to create; a null value throws when unboxed.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Action1;

// Shows the not-found message after a fetch that found nothing.
public final class VisibilitySubscriber implements Action1<Boolean> {
    private final RankingPage page;

    private VisibilitySubscriber(RankingPage page) {
        this.page = page;
    }

    public static VisibilitySubscriber create(RankingPage page) {
        return new VisibilitySubscriber(page);
    }

    @Override
    public void call(Boolean state) {
        RankingPage.showNotFound(page, state);
    }
}
