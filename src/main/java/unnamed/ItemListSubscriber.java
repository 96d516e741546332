/*
 * Rx Action1 that hands each emitted list, unchanged and raw-typed, to RankingPage.updateList for
 * the page captured at creation. Create is the only way to build one.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Action1;

// Shows the latest ranking list on the page.
public final class ItemListSubscriber implements Action1<List> {
    private final RankingPage page;

    private ItemListSubscriber(RankingPage page) {
        this.page = page;
    }

    public static ItemListSubscriber create(RankingPage page) {
        return new ItemListSubscriber(page);
    }

    @Override
    public void call(List items) {
        RankingPage.updateList(page, items);
    }
}
