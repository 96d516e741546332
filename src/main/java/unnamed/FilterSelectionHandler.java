/*
 * An Rx action that holds an ArrivalsViewModel and hands each selected filter id to
 * ArrivalsViewModel.propagateFilterFor. FilterBroadcaster is the counterpart that applies an id to
 * single pages through selectFilter.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Action1;

// Sends a selected filter to every arrivals page.
public final class FilterSelectionHandler implements Action1<String> {
    private final ArrivalsViewModel viewModel;

    private FilterSelectionHandler(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static FilterSelectionHandler create(ArrivalsViewModel viewModel) {
        return new FilterSelectionHandler(viewModel);
    }

    @Override
    public void call(String filterId) {
        ArrivalsViewModel.propagateFilterFor(viewModel, filterId);
    }
}
