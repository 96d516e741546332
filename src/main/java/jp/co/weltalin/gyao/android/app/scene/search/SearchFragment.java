package jp.co.weltalin.gyao.android.app.scene.search;

import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;

/**
 * The old search results scene: the shell hands a new query to its view model.
 */
public class SearchFragment extends RxFragment implements ViewModelHolder {

    private SearchViewModel viewModel;

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (SearchViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
