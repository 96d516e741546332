package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.foundation.network.ListDataSource;

import rx.Observable;
import rx.functions.Func1;

// Follows the item list of a ranking page's current data source.
public final class ItemListMapper implements Func1<ListDataSource, Observable<List>> {
    public static ItemListMapper create() {
        return new ItemListMapper();
    }

    @Override
    public Observable<List> call(ListDataSource listDataSource) {
        return listDataSource.itemList();
    }
}
