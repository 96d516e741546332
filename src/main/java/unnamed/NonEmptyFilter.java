/*
 * A stateless RxJava 1 predicate. Its answer for each raw list is whatever
 * ArrivalsPageViewModel.hasItems returns for that list.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsPageViewModel;

import rx.functions.Func1;

// Lets only non-empty lists through.
public final class NonEmptyFilter implements Func1<List, Boolean> {
    public static NonEmptyFilter create() {
        return new NonEmptyFilter();
    }

    @Override
    public Boolean call(List list) {
        return ArrivalsPageViewModel.hasItems(list);
    }
}
