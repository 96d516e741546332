/*
 * Handles two kinds of UI events, chosen by caseId. Case 0 renders an arrivals status on the
 * fragment, and any other caseId routes a parsed app scheme link to the matching screen. target is
 * the fragment or the activity, extra is the saved state Bundle or the link Uri, and o is the
 * status or the scene parameters. For case 0, a failed status binds the error, and any other
 * status builds the genre pager and its tabs. The link branch always finishes the activity and
 * clears its intent once routing is done.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsFragment
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsViewModel
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.main.AppSchemeHandleActivity
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.other.NotificationConfigurationParams
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.app.ui.rental.program.RentalProgramParams
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import timber.log.Timber

class UiActionConsumer(val target: Any, val extra: Any?, val caseId: Int) : Consumer<Any> {
    @kotlin.Throws(Exception::class)
    override fun accept(o: Any) {
        when (caseId) {
            0 -> { val instance = target as ArrivalsFragment
                val savedInstanceState = extra as Bundle?
                val (isLoading, error, list) = o as ArrivalsViewModel.Status
                // The error view shows only when an error exists and loading has finished; an
                // error reported while isLoading is true keeps it hidden.
                instance._binding!!.errorView.visibility =
                    if (error != null && !isLoading) View.VISIBLE else View.GONE
                when (error) {
                    null -> {
                        // Each status without an error builds a new adapter and attaches a new
                        // TabLayoutMediator for the current list.
                        instance.pagerAdapter = ArrivalsFragment.GenrePagerAdapter(instance, list)
                        instance._binding!!.viewPager.adapter = instance.pagerAdapter
                        TabLayoutMediator(instance._binding!!.tabLayout, instance._binding!!.viewPager,
                            instance.tabConfigurationStrategy)
                            .attach()
                        // A genre tab is only preselected on first creation; after a restore, the
                        // pager's position is left as it is.
                        if (savedInstanceState == null) {
                            val index = list.indexOfFirst { it.id == instance.params.genreId }
                            // indexOfFirst returns -1 when no genre matches params.genreId, and
                            // coerceAtLeast turns that into the first tab: -1 becomes 0, while 3
                            // stays 3.
                            val currentItem = index.coerceAtLeast(0)
                            // false asks ViewPager2 to jump to the tab without a smooth scroll.
                            instance._binding!!.viewPager.setCurrentItem(currentItem, false)
                        }
                    }
                    else -> {
                        // The error is converted by GyaoNetworkErrors.from and shown; the pager is
                        // not touched in this case.
                        instance._binding!!.errorView.bind(GyaoNetworkErrors.from(error))
                    }
                }
            }
            else -> { val instance = target as AppSchemeHandleActivity
                // In this branch, extra must be the Uri of the link being handled.
                val uri = extra as Uri
                val sceneParams = o as SceneParams
                when (sceneParams) {
                    is GyaoPlayerParams -> {
                        // MainActivity is placed beneath PlayerActivity in a new back stack, so
                        // leaving the player lands on the main screen.
                        TaskStackBuilder.create(instance)
                            .addNextIntent(Intent(instance, MainActivity::class.java))
                            .addNextIntent(PlayerActivity.createDefaultIntent(instance, sceneParams))
                            .startActivities()
                    }
                    is WebParams -> {
                        // toBoolean is true only for "true", ignoring case. WebActivity opens for
                        // any other value, e.g. "0", and when the parameter is absent (null).
                        // It does not open for "true".
                        when (uri.getQueryParameter("in_app_message")?.toBoolean()) {
                            false, null -> {
                                instance.startActivity(WebActivity.createIntent(instance, sceneParams))
                            }
                            else -> {}
                        }
                    }
                    is RentalProgramParams -> {
                        instance.startActivity(ProgramPageActivity.createIntent(instance, sceneParams))
                    }
                    is FeatureParams -> {
                        // Feature links are not opened directly; the Uri is handed to the main
                        // activity.
                        instance.openMainActivity(uri)
                    }
                    is LoginParams -> {
                        instance.startActivity(AuthActivity.createLoginIntent(instance, sceneParams))
                    }
                    is NotificationConfigurationParams -> {
                        // This builds the same two-level back stack as the player case, with the
                        // notification settings on top.
                        TaskStackBuilder.create(instance)
                            .addNextIntent(Intent(instance, MainActivity::class.java))
                            .addNextIntent(NotificationSettingActivity.createIntent(instance))
                            .startActivities()
                    }
                    else -> {
                        // The exception is only created for logging and is never thrown; the link
                        // then falls back to the main activity.
                        Exception("AppSchemeHandle unexpected parameter...")
                            .also {
                                Timber.e(it, "sceneParams = %s ,uri = %s", sceneParams::class.java.simpleName, uri)
                            }
                        instance.openMainActivity(uri)
                    }
                }
                // This runs after every branch, including the one for an unexpected parameter and
                // the in-app message case that starts nothing.
                instance.finish()
                // Clearing the intent drops the handled link from the finishing activity.
                instance.intent = null
            }
        }
    }

}
