/*
 * Supplies one process-wide Router, built on the first request from the application context and
 * kept in a static field. The constructor passes the auth manager from GyaoApplication. initFields
 * then fills the URL and prefix strings from resources, sets the application and YConnect beans,
 * and calls init last. Later calls with any context return the same instance unchanged.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Router_
    extends Router
{

    /**
     * Set once by getInstance_ and never cleared.
     */
    private static Router_ instance_;
    private Context context;

    private Router_(Context context) {
        super(context, GyaoApplication.get(context).getAuthManager());
        this.context = context;
    }

    public static Router_ getInstance_(Context context) {
        if (instance_ == null) {
            // No notifier is current while the router is built, so nothing registered during
            // construction attaches to an activity's notifier; the previous one is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context keeps the shared router from holding on to the caller's
            // context.
            instance_ = new Router_(context.getApplicationContext());
            instance_.initFields();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void initFields() {
        Resources resources_ = context.getResources();
        appContext = context;
        // These strings are read by raw numeric resource id; only routePrefix uses a named R
        // constant.
        homeUrl = resources_.getString(2131427700);
        searchUrl = resources_.getString(2131427433);
        loginUrl = resources_.getString(2131427657);
        logoutUrl = resources_.getString(2131427560);
        mypageUrl = resources_.getString(2131427628);
        reviewUrl = resources_.getString(2131427557);
        settingsUrl = resources_.getString(2131427642);
        routePrefix = resources_.getString(R.string.route_prefix);
        webUrl = resources_.getString(2131427655);
        playPrefix = resources_.getString(2131427601);
        featurePrefix = resources_.getString(2131427630);
        tvUrl = resources_.getString(2131427631);
        zeroTapUrl = resources_.getString(2131427593);
        zeroTapRetryUrl = resources_.getString(2131427594);
        channelUrl = resources_.getString(2131427667);
        rankingPrefix = resources_.getString(2131427603);
        rankingUrl = resources_.getString(2131427602);
        genreUrl = resources_.getString(2131427607);
        categoryUrl = resources_.getString(2131427604);
        programUrl = resources_.getString(2131427606);
        episodeUrl = resources_.getString(2131427605);
        newsUrl = resources_.getString(2131427608);
        featureCategoryId = resources_.getString(2131427476);
        featureCategoryUrl = resources_.getString(2131427477);
        restartUrl = resources_.getString(2131427475);
        gyaoApplication = GyaoApplication_.getInstance();
        yConnectManager = YConnectManager_.getInstance_(context);
        // init runs only after every field above is set.
        init();
    }

}
