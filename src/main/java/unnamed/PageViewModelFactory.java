/*
 * An RxJava 1 function that turns each subcategory Id into an ArrivalsPageViewModel. It does this
 * through ArrivalsViewModel.createPageViewModelFor, passing the parent view model and the filter
 * list it was created with.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.foundation.value.Id;

import rx.functions.Func1;

// Builds the page view model of one arrivals category, sharing the filter list.
public final class PageViewModelFactory implements Func1<Id, ArrivalsPageViewModel> {
    private final ArrivalsViewModel viewModel;
    /**
     * This class stores the reference rather than a copy, and passes that one reference for every
     * Id it maps.
     */
    private final List filters;

    private PageViewModelFactory(ArrivalsViewModel viewModel, List filters) {
        this.viewModel = viewModel;
        this.filters = filters;
    }

    public static PageViewModelFactory create(ArrivalsViewModel viewModel, List filters) {
        return new PageViewModelFactory(viewModel, filters);
    }

    @Override
    public ArrivalsPageViewModel call(Id subcategory) {
        return ArrivalsViewModel.createPageViewModelFor(viewModel, filters, subcategory);
    }
}
