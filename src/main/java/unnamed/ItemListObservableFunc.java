package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.ListDataSource;

import rx.Observable;
import rx.functions.Func1;

// Follows the item list of an arrivals page's current data source.
public final class ItemListObservableFunc implements Func1<ListDataSource, Observable<List>> {
    public static ItemListObservableFunc create() {
        return new ItemListObservableFunc();
    }

    @Override
    public Observable<List> call(ListDataSource listDataSource) {
        return listDataSource.itemList();
    }
}
