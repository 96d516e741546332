package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;

import rx.functions.Action1;

// Shows the loading view while an empty list is fetched, else the empty view.
public final class ContentToggleSubscriber implements Action1<Boolean> {
    private final RankingPage page;

    private ContentToggleSubscriber(RankingPage page) {
        this.page = page;
    }

    public static ContentToggleSubscriber create(RankingPage page) {
        return new ContentToggleSubscriber(page);
    }

    @Override
    public void call(Boolean state) {
        RankingPage.toggleContent(page, state);
    }
}
