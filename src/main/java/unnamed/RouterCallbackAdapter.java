/*
 * Adapts the app Router to the routable library's callback interface. The int fixed at
 * construction picks the route: 0 opens a genre ranking, and any other value routes a rental
 * program.
 */
package unnamed;

import com.usepropeller.routable.Router;

import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId;

public final class RouterCallbackAdapter implements Router.RouterCallback {
    public final int i;
    public final jp.co.weltalin.gyao.android.app.Router adapted;

    public RouterCallbackAdapter(jp.co.weltalin.gyao.android.app.Router router, int id) {
        this.i = id;
        this.adapted = router;
    }

    @Override
    public final void run(String url, Map params) {
        switch (this.i) {
            case 0: {
                jp.co.weltalin.gyao.android.app.Router router = this.adapted;
                Objects.requireNonNull(router);
                // The genre id comes from the route params. A missing one makes requireNonNull
                // throw NullPointerException before any navigation.
                String genreId = (String) params.get("genreId");
                Objects.requireNonNull(genreId);
                // The period and the query title are both taken from the url, and the second
                // argument is always null here.
                router.onNextRanking(new GenreId(genreId), null, router.period(url), router.queryTitle(url));
                return;
            }
            default: {
                // Every id other than 0, including negative ones, takes this path with the
                // unchanged url and params.
                jp.co.weltalin.gyao.android.app.Router.routeRentalProgram(this.adapted, url, params);
                return;
            }
        }
    }
}
