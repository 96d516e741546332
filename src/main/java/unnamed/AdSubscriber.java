/*
 * An RxJava 1 action that, for each ad emitted, hands it with the held view model to
 * TvArrivalsViewModel.trackPageViewFor.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel;
import jp.co.weltalin.gyao.foundation.value.Ad;

import rx.functions.Action1;

// Tracks the TV arrivals page view with the ad's space id.
public final class AdSubscriber implements Action1<Ad> {
    private final TvArrivalsViewModel viewModel;

    private AdSubscriber(TvArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The constructor is private; instances come only from this factory.
     */
    public static AdSubscriber create(TvArrivalsViewModel viewModel) {
        return new AdSubscriber(viewModel);
    }

    @Override
    public void call(Ad ad) {
        TvArrivalsViewModel.trackPageViewFor(viewModel, ad);
    }
}
