package jp.co.weltalin.gyao.android.app.scene.favorite;

import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;

/**
 * The old favourites scene, which the menu marks as the favourites page while it is shown.
 */
public class FavoriteFragment extends RxFragment implements ViewModelHolder {

    private FavoriteViewModel viewModel;

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (FavoriteViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
