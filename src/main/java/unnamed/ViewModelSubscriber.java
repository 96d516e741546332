/*
 * Action1 fed by the ranking pager's page changes; each emitted value is cast to Integer and
 * passed to selectCategory, so a value that is not an Integer throws ClassCastException and null
 * throws on unboxing.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingViewModel;

import rx.functions.Action1;

// Records the ranking category the pager moved to.
public final class ViewModelSubscriber implements Action1<Object> {
    private final RankingViewModel viewModel;

    private ViewModelSubscriber(RankingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ViewModelSubscriber create(RankingViewModel viewModel) {
        return new ViewModelSubscriber(viewModel);
    }

    @Override
    public void call(Object index) {
        viewModel.selectCategory((Integer) index);
    }
}
