/*
 * An Rx action that holds one filter id and applies it to each ArrivalsPageViewModel it is called
 * with, through ArrivalsViewModel.selectFilter. A single instance can therefore be run over every
 * page in turn.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Action1;

// Hands one filter id to each arrivals page.
public final class FilterBroadcaster implements Action1<ArrivalsPageViewModel> {
    private final String filterId;

    private FilterBroadcaster(String filterId) {
        this.filterId = filterId;
    }

    public static FilterBroadcaster create(String filterId) {
        return new FilterBroadcaster(filterId);
    }

    @Override
    public void call(ArrivalsPageViewModel viewModel) {
        ArrivalsViewModel.selectFilter(filterId, viewModel);
    }
}
