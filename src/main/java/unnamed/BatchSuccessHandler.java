/*
 * Rx success callback that takes each batch JSONArray and passes it, with the view model bound
 * through create, to the static ArrivalsViewModel.parseArrivalsDataFor. The private constructor
 * leaves create as the only way to build one.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import org.json.JSONArray;

import rx.functions.Action1;

// Parses the categories and filters of the arrivals batch response.
public final class BatchSuccessHandler implements Action1<JSONArray> {
    private final ArrivalsViewModel viewModel;

    private BatchSuccessHandler(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static BatchSuccessHandler create(ArrivalsViewModel viewModel) {
        return new BatchSuccessHandler(viewModel);
    }

    @Override
    public void call(JSONArray results) {
        ArrivalsViewModel.parseArrivalsDataFor(viewModel, results);
    }
}
