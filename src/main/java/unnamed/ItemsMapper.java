package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.ListDataSource;

import rx.Observable;
import rx.functions.Func1;

// Follows the item list of a list data source.
public final class ItemsMapper implements Func1<ListDataSource, Observable<List>> {
    public static ItemsMapper create() {
        return new ItemsMapper();
    }

    @Override
    public Observable<List> call(ListDataSource listDataSource) {
        return listDataSource.itemList();
    }
}
