package unnamed;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Action1;

// After each page view, fetches the first page or reports the items already listed.
public final class ImpressionSubscriber implements Action1<Object> {
    private final ArrivalsPageViewModel viewModel;

    private ImpressionSubscriber(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static ImpressionSubscriber create(ArrivalsPageViewModel viewModel) {
        return new ImpressionSubscriber(viewModel);
    }

    @Override
    public void call(Object pageView) {
        ArrivalsPageViewModel.onListChangedOf(viewModel, pageView);
    }
}
