/*
 * An Rx action bound to one ArrivalsPageViewModel. Each filter id it receives is passed, with that
 * page, to ArrivalsPageViewModel.loadVideoListFor, once per emission.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Action1;

// Loads the video list of the newly selected filter.
public final class FilterChangeHandler implements Action1<String> {
    private final ArrivalsPageViewModel viewModel;

    private FilterChangeHandler(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static FilterChangeHandler create(ArrivalsPageViewModel viewModel) {
        return new FilterChangeHandler(viewModel);
    }

    @Override
    public void call(String filterId) {
        ArrivalsPageViewModel.loadVideoListFor(viewModel, filterId);
    }
}
