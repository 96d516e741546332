/*
 * Func1 that maps each view model emitted by a navigation stream to the TV fragment TvRouter
 * builds for it; it only delegates, and instances come only from the static create.
 */
package unnamed;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.TvRouter;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;

import rx.functions.Func1;

// Makes the TV fragment that shows a routed view model.
public final class ViewModelToFragmentFunc implements Func1<ViewModel, Fragment> {
    private final TvRouter tvRouter;

    private ViewModelToFragmentFunc(TvRouter tvRouter) {
        this.tvRouter = tvRouter;
    }

    public static ViewModelToFragmentFunc create(TvRouter tvRouter) {
        return new ViewModelToFragmentFunc(tvRouter);
    }

    @Override
    public Fragment call(ViewModel viewModel) {
        return tvRouter.createFragment(viewModel);
    }
}
