package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController;

import rx.functions.Action1;

// Error handlers: a ranking page shows its load error; a TV row ignores a failed ad request; and
// of the last two players a provider handed out, the older one is released.
public final class ErrorHandler implements Action1<Throwable> {
    public static final io.reactivex.rxjava3.functions.Consumer<List<AdInsertionPlayerController>> pairConsumer = ErrorHandler::releaseOlder;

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

    private static void releaseOlder(List<AdInsertionPlayerController> pair) {
        pair.get(0).release();
    }
}
