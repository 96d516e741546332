/*
 * An RxJava 1 action that ignores the emitted value and calls fetch on the held arrivals view
 * model.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Action1;

// Fetches the arrivals categories again on each fetch request.
public final class ArrivalsViewModelAction implements Action1<Object> {
    private final ArrivalsViewModel viewModel;

    private ArrivalsViewModelAction(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Factory for the private constructor; the action keeps the view model it was given.
     */
    public static ArrivalsViewModelAction create(ArrivalsViewModel viewModel) {
        return new ArrivalsViewModelAction(viewModel);
    }

    @Override
    public void call(Object request) {
        viewModel.fetch();
    }
}
