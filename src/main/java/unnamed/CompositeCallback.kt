/*
 * One class implements several callback interfaces and casts target to whatever each callback
 * needs, so an instance only works for the callback that matches its target; any other call throws
 * ClassCastException. The callbacks cover grouping rows by id, setting up tabs, completing an Rx
 * single from a push subscription result, applying activated remote config experiments, and
 * delegating two tests: one to a clip item predicate, one to a retry decision chosen by kind.
 */
package unnamed

import android.content.ClipData
import android.database.Cursor
import android.util.Log
import androidx.core.util.Predicate
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.BiPredicate
import java.util.HashSet
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.ApolloClientFacade
import jp.co.weltalin.pushpf.util.PushException
import jp.co.weltalin.pushpf.util.PushGetListener
import org.json.JSONException

class CompositeCallback(
		val target: Any,
		val kind: Int
)
	: Predicate<Any?>,
		SQLiteEventStore.b<Any?, Any?>,
		Continuation<Any?, Any?>,
		PushGetListener<Any?>,
		TabLayoutMediator.TabConfigurationStrategy,
		BiPredicate<Any?, Any?> {

	// Collects the two string columns of each row into the set stored under the row's id
	override fun apply(cursor: Any?): Any? {
		// target is changed in place, and a missing id gets a new HashSet first, so two rows with
		// id 7 end up in one set.
		target as MutableMap<Long, MutableSet<SQLiteEventStore.c>>
		cursor as Cursor
		val encoding: Encoding = SQLiteEventStore.g
		while (cursor.moveToNext()) {
			val id = cursor.getLong(0)

			var set = target[id]
			if (set == null) {
				set = HashSet()
				target[id] = set
			}

			set.add(SQLiteEventStore.c(cursor.getString(1), cursor.getString(2), null))
		}
		return null
	}

	// Sets the page title and the click listener of each tab
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
		target as FeatureFragment
		tab.text = target.pagerAdapter.getTitleAt(position)
		// Each tab gets its own listener, built from the fragment and that tab's position.
		tab.view.setOnClickListener(TabClickListener(target, position))
	}

	override fun onResponse(subscription: Any?, e: PushException?) {
		target as SingleEmitter<Any?>
		// On success the subscription map must be non-null, or the !! below throws.
		subscription as Map<*, *>?
		if (e != null) {
			target.onError(e)
		} else {
			target.onSuccess(Subscription.from(subscription!!))
		}
	}

	override fun then(task: Task<Any?>): Any? {
		val firebaseRemoteConfig = target as FirebaseRemoteConfig

		// A failed task returns false and changes nothing; every later path returns true, even
		// when the container is null.
		if (!task.isSuccessful) return false
		firebaseRemoteConfig.d.clear()

		val configContainer = task.result as ConfigContainer?
		if (configContainer == null) {
			Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
		} else {
			val experiments = configContainer.getAbtExperiments()
			// Experiments are replaced only when b is set, and JSON or ABT failures are logged
			// while the result is still true.
			if (firebaseRemoteConfig.b != null) {
				try {
					val activeExperiments = FirebaseRemoteConfig.b(experiments)
					firebaseRemoteConfig.b.replaceAllExperiments(activeExperiments)
				} catch (ae: JSONException) {
					Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", ae)
				} catch (ae: AbtException) {
					Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ae)
				}
			}
		}
		return true
	}

	override fun test(item: Any?): Boolean {
		return (target as java.util.function.Predicate<ClipData.Item?>).test(item as ClipData.Item?)
	}

	override fun test(count: Any?, throwable: Any?): Boolean {
		return when (kind) {
			// Kind 5 asks ApiFacadeRetries and any other kind asks ApolloRetries, each with the
			// count and the throwable.
			5 -> ApiFacadeRetries.isRetryable(target as ApiFacade, "this\$0", count as Int?, "errorCount", throwable as Throwable?, "t", throwable)
			else -> ApolloRetries.shouldRetry(target as ApolloClientFacade, "this\$0", count as Int?, "times", throwable as Throwable?, "throwable", throwable)
		}
	}

}
