/*
 * Handles an incoming URI. onCreate injects dependencies, passes the intent to Approach, records a
 * "web_to_app" event with the URI parts and referrer, and reports the URL to adjust. When this
 * activity is the task root it hands off to MainActivity. Otherwise it subscribes UiActionConsumer
 * to the router's scene parameters and then routes the URI string. onDestroy disposes the
 * subscription, and onPause finishes the activity.
 */
package jp.co.weltalin.gyao.android.app.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import jp.co.weltalin.approach.Approach
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import unnamed.UiActionConsumer

/**
 * Handles app scheme URIs: tracks them and opens MainActivity with the URI,
 * or routes it when this activity is not the task root.
 */
class AppSchemeHandleActivity : AppCompatActivity() {

    /**
     * Starts as an empty disposable so that onDestroy can dispose it on the task-root path too,
     * where no subscription is made.
     */
    private var subscription: Disposable = Disposable.empty()

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var eventTracker: EventTracker

    @Inject
    internal lateinit var adjust: GyaoAdjust

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before router, eventTracker and adjust are read below, or the
        // lateinit access throws.
        GyaoApplication.appComponent(this).inject(this)

        Approach.getInstance(this).setApproach(intent)

        // A data URI is required here, and an intent without one throws at this line.
        val uri: Uri = intent.data!!
        val referrer = intent?.extras?.getString(Intent.EXTRA_REFERRER_NAME) ?: ""
        mapOf(
            "source" to (uri.getQueryParameter("source") ?: "others"),
            "scheme" to (uri.scheme ?: ""),
            "athrity" to (uri.authority ?: ""),
            "path" to (uri.path ?: ""),
            "query" to (uri.query ?: "")
        ).toMutableMap().apply {
            put("ref", referrer)
            eventTracker.event("web_to_app", this)
        }

        adjust.appWillOpenUrl(uri, GyaoApplication.get(this))

        if (isTaskRoot) {
            openMainActivity(uri)
            return
        }

        // Subscribing before route() means scene parameters emitted because of that call can reach
        // the consumer, which runs on the main thread.
        subscription = router.sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UiActionConsumer(this, uri, 1)
            )
        router.route(uri.toString())
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // When the activity leaves the foreground without already finishing, it finishes itself so
        // it does not stay in the back stack. It also drops its intent.
        if (!isFinishing) {
            finish()
            intent = null
        }
    }

    internal fun openMainActivity(uri: Uri) {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared. It then receives the URI through onNewIntent instead of being
        // recreated.
        val mainActivityIntent = MainActivity.createIntent(this)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            .setData(uri)
        startActivity(mainActivityIntent)
    }
}
