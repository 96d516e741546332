/*
 * An RxJava 1 no-argument action bound to one ArrivalsViewModel. Each call passes that view model
 * to ArrivalsViewModel.showLoadingOf. LoadingEndHandler is its counterpart and calls hideLoadingOf
 * on the same kind of view model.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Action0;

// Turns the arrivals loading flag on when the fetch is subscribed.
public final class LoadingStartHandler implements Action0 {
    private final ArrivalsViewModel viewModel;

    private LoadingStartHandler(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static LoadingStartHandler create(ArrivalsViewModel viewModel) {
        return new LoadingStartHandler(viewModel);
    }

    @Override
    public void call() {
        ArrivalsViewModel.showLoadingOf(viewModel);
    }
}
