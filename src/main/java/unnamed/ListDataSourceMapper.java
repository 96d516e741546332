/*
 * An RxJava 1 function that turns each ListDataSource into the Observable of Booleans that
 * RankingPage.fetchingObservable gives for it. It keeps no state, and create returns a new
 * instance on every call.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingPage;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;

import rx.Observable;
import rx.functions.Func1;

// Follows the fetching flag of a ranking page's current data source.
public final class ListDataSourceMapper implements Func1<ListDataSource, Observable<Boolean>> {
    public static ListDataSourceMapper create() {
        return new ListDataSourceMapper();
    }

    @Override
    public Observable<Boolean> call(ListDataSource listDataSource) {
        return RankingPage.fetchingObservable(listDataSource);
    }
}
