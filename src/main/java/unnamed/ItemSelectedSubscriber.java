/*
 * Rx Action1 that passes each emitted Program to the ranking page view model's selectItem. The
 * view model is fixed at creation through create, which is the only way to build one.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPageViewModel;
import jp.co.weltalin.gyao.foundation.value.Program;

import rx.functions.Action1;

// Opens the program tapped on a ranking page.
public final class ItemSelectedSubscriber implements Action1<Program> {
    private final RankingPageViewModel viewModel;

    private ItemSelectedSubscriber(RankingPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ItemSelectedSubscriber create(RankingPageViewModel viewModel) {
        return new ItemSelectedSubscriber(viewModel);
    }

    @Override
    public void call(Program program) {
        viewModel.selectItem(program);
    }
}
