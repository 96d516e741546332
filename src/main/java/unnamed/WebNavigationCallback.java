/*
 * Router callback that opens a web screen through the app router: mode 0 opens one fixed specials
 * page whatever URL was routed, and any other mode opens the routed URL itself.
 */
package unnamed;

import com.usepropeller.routable.Router;

import java.util.Map;

/**
 * ルーティングされたURLをWeb画面で開くコールバック
 */
public final class WebNavigationCallback implements Router.RouterCallback {

    public final int mode;
    public final jp.co.weltalin.gyao.android.app.Router router;

    public WebNavigationCallback(jp.co.weltalin.gyao.android.app.Router router, int mode) {
        this.mode = mode;
        this.router = router;
    }

    @Override
    public final void run(String url, Map unused) {
        switch (mode) {
            case 0:
                // The incoming url and parameter map are ignored in this mode.
                router.onNextWeb("https://video.example/specials/ikkimi");
                return;
            default:
                router.onNextWeb(url);
                return;
        }
    }
}
