/*
 * An RxJava 1 action fixed to one pager adapter and one position at creation. Each
 * ArrivalsPageViewModel it receives goes, with both, to ArrivalsPagerAdapter.setViewModelAtFor.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPagerAdapter;

import rx.functions.Action1;

// Puts the view model a detached page hands back into its slot of the pager adapter.
public final class PageSelectHandler implements Action1<ArrivalsPageViewModel> {
    private final ArrivalsPagerAdapter adapter;
    /**
     * Every view model this action receives goes to this same slot, so each page position needs
     * its own handler.
     */
    private final int position;

    private PageSelectHandler(ArrivalsPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static PageSelectHandler create(ArrivalsPagerAdapter adapter, int position) {
        return new PageSelectHandler(adapter, position);
    }

    @Override
    public void call(ArrivalsPageViewModel viewModel) {
        ArrivalsPagerAdapter.setViewModelAtFor(adapter, position, viewModel);
    }
}
