package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Func2;

// Keeps the item list and drops the page-view signal it was combined with.
public final class LatestCombiner implements Func2<List, Object, List> {
    public static LatestCombiner create() {
        return new LatestCombiner();
    }

    @Override
    public List call(List list, Object pageView) {
        return ArrivalsPageViewModel.passThroughList(list, pageView);
    }
}
