package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController;

// The foundation's part of ErrorHandler, kept apart so that the player core compiles without the
// old ranking screen that the rest names: of the last two players a provider handed out, the older
// one is released.
public final class FoundationErrorHandler {
    public static final io.reactivex.rxjava3.functions.Consumer<List<AdInsertionPlayerController>> pairConsumer = FoundationErrorHandler::releaseOlder;

    private FoundationErrorHandler() {
    }

    private static void releaseOlder(List<AdInsertionPlayerController> pair) {
        pair.get(0).release();
    }
}
