/*
 * Rx success callback that takes each batch JSONArray and passes it, with the view model bound
 * through create, to ArrivalsPageViewModel.trackPageViewFor, which does all the work. The private
 * constructor leaves create as the only way to build one.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import org.json.JSONArray;

import rx.functions.Action1;

// Tracks the page view from the ad and page-ult batch response.
public final class BatchResultHandler implements Action1<JSONArray> {
    private final ArrivalsPageViewModel viewModel;

    private BatchResultHandler(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static BatchResultHandler create(ArrivalsPageViewModel viewModel) {
        return new BatchResultHandler(viewModel);
    }

    @Override
    public void call(JSONArray results) {
        ArrivalsPageViewModel.trackPageViewFor(viewModel, results);
    }
}
