/*
 * A Func2 for reducing a stream of filters. The accumulator is the index found so far, and each
 * call passes it, the current filter, the wanted id and the whole list to
 * ArrivalsViewModel.indexOfFilterFor. That result becomes the next accumulator, and the last one
 * is the reduced value.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.foundation.value.Filter;

import rx.functions.Func2;

// Reduces a filter list to the index of the filter with the given id.
public final class FilterIndexReducer implements Func2<Integer, Filter, Integer> {
    private final String filterId;
    private final List filterList;

    private FilterIndexReducer(String filterId, List filterList) {
        this.filterId = filterId;
        this.filterList = filterList;
    }

    public static FilterIndexReducer create(String filterId, List filterList) {
        return new FilterIndexReducer(filterId, filterList);
    }

    @Override
    public Integer call(Integer previous, Filter filter) {
        return ArrivalsViewModel.indexOfFilterFor(filterId, filterList, previous, filter);
    }
}
