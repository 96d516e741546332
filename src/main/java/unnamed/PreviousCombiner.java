package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Func2;

// Given the previous and the current item list, keeps the items added since the previous one.
public final class PreviousCombiner implements Func2<List, List, List> {
    public static PreviousCombiner create() {
        return new PreviousCombiner();
    }

    @Override
    public List call(List previous, List current) {
        return ArrivalsPageViewModel.newItemsSince(previous, current);
    }
}
