package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Action1;

// Error handlers: a ranking page shows its load error; a TV row ignores a failed ad request.
// (Releasing the older of a provider's last two players is FoundationErrorHandler's.)
public final class ErrorHandler implements Action1<Throwable> {
    private final RankingPage page;

    private ErrorHandler(RankingPage page) {
        this.page = page;
    }

    public static ErrorHandler create(RankingPage page) {
        return new ErrorHandler(page);
    }

    public static ErrorHandler create() {
        return new ErrorHandler(null);
    }

    @Override
    public void call(Throwable error) {
        if (page != null) {
            RankingPage.showError(page, (DamClient.DamException) error);
        }
    }
}
