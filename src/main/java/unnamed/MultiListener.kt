/*
 * Lets one owner object act as a breadcrumb source, a shared-cookie listener and a tab configurer.
 * Each method casts owner to the type it needs: ArrivalsFragment for tab names,
 * AnalyticsDeferredProxy for breadcrumbs, Context for cookie saves. A wrong owner type throws
 * ClassCastException in that method only.
 */
package unnamed

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import jp.co.weltalin.customlogpv.YJPvSharedBCookieListener
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsFragment

class MultiListener(val owner: Any): BreadcrumbSource,
    YJPvSharedBCookieListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Pages are indexed directly, so position must lie within the adapter's page list.
        tab.text = (owner as ArrivalsFragment).pagerAdapter.pages[position].name
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        with(owner as AnalyticsDeferredProxy) {
            // Holding the proxy's lock keeps the check on c and the registration together; while c
            // is a DisabledBreadcrumbSource the handler is also added to d.
            synchronized(this) {
                if (c is DisabledBreadcrumbSource) {
                    d.add(handler)
                }
                c.registerBreadcrumbHandler(handler)
            }
        }
    }

    override fun sharedBCookieSaved(bCookie: String?, timestamp: Long) {
        val context = owner as Context
        AnalyticsUtils.log("Issued a new AppSharedId: $bCookie Timestamp: $timestamp")
        // Reading and writing back under a lock on the AnalyticsUtils class keeps concurrent saves
        // from interleaving.
        synchronized(AnalyticsUtils::class.java) { AnalyticsUtils.update(context, AnalyticsUtils.read(
            context
        )) }
    }
}
