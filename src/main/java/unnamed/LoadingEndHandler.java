package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Action0;

// Turns the arrivals loading flag off when the fetch ends, with or without error.
public final class LoadingEndHandler implements Action0 {
    private final ArrivalsViewModel viewModel;

    private LoadingEndHandler(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static LoadingEndHandler create(ArrivalsViewModel viewModel) {
        return new LoadingEndHandler(viewModel);
    }

    @Override
    public void call() {
        ArrivalsViewModel.hideLoadingOf(viewModel);
    }
}
