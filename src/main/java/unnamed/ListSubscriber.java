/*
 * An RxJava 1 action bound to one ArrivalsPageViewModel, which is fixed at creation. Each list it
 * receives is handed, together with that view model, to the static
 * ArrivalsPageViewModel.recordImpressionsFor, which does the work.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Action1;

// Sends impressions for newly listed items.
public final class ListSubscriber implements Action1<List> {
    private final ArrivalsPageViewModel viewModel;

    private ListSubscriber(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ListSubscriber create(ArrivalsPageViewModel viewModel) {
        return new ListSubscriber(viewModel);
    }

    @Override
    public void call(List list) {
        ArrivalsPageViewModel.recordImpressionsFor(viewModel, list);
    }
}
