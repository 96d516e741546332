/*
 * An Rx predicate: a filter id passes only when ArrivalsViewModel.checkPageViewModels returns true
 * for the bound view model and that id. The check itself is made entirely in ArrivalsViewModel.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;

import rx.functions.Func1;

// Lets a filter selection through only once the arrivals pages exist.
public final class FilterPredicate implements Func1<String, Boolean> {
    private final ArrivalsViewModel viewModel;

    private FilterPredicate(ArrivalsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static FilterPredicate create(ArrivalsViewModel viewModel) {
        return new FilterPredicate(viewModel);
    }

    @Override
    public Boolean call(String filterId) {
        return ArrivalsViewModel.checkPageViewModels(viewModel, filterId);
    }
}
