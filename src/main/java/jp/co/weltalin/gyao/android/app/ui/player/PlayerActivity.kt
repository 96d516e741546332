/*
 * Hosts a single player fragment in the content view and picks it from the launching intent's
 * params: Gyao params get a GyaoPlayerFragment, and rental params get a RentalPlayerFragment. As
 * the fragments' PlayerFragmentListener, it shows or hides the action bar, opens login, shares,
 * redirects through the router and hands out cached window insets. From onResume to onPause it
 * holds audio focus and watches the router's scene params, going back when a non-player scene
 * arrives. Window focus changes are passed on to the fragment when it implements
 * PlayerActivityListener.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerShareData
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import kotlin.jvm.JvmStatic
import timber.log.Timber

class PlayerActivity : AppCompatActivity(), PlayerFragmentListener {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var router: Router

    /**
     * Set in onCreate and used in onResume and onPause to request and abandon the same focus
     * request.
     */
    private lateinit var audioManager: AudioManager
    private lateinit var audioFocusRequest: AudioFocusRequestCompat

    /**
     * Last insets seen by the content view listener, or null until the first dispatch.
     */
    internal var windowInsets: WindowInsetsCompat? = null
    /**
     * Starts disposed so onPause can always dispose it, and is replaced on each onResume.
     */
    private var sceneSubscription: Disposable = Disposable.disposed()

    /**
     * Replaces whatever fragment is in the content view, without a back stack entry, and tags it
     * with the pack id so redirect can find it.
     */
    private fun showRentalPlayer(params: RentalPlayerParams) {
        val fragment = RentalPlayerFragment.newInstance(params)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, params.fullPackId.value)
            .commit()
    }

    override fun hideActionBar() {
        supportActionBar?.hide()
    }

    /**
     * Both arguments are ignored; it always opens a one-tap login with a null first parameter and
     * the store-promotion trigger.
     */
    override fun login(playedProgramUniId: ProgramUniId, playedVideoUniId: VideoUniId?) {
        val params = LoginParams.create(
            null,
            LoginParams.Method.ONETAP,
            LoginParams.Trigger.STORE_PROMOTION
        )
        navigator.openLogin(params)
    }

    override fun onBackPressed() {
        // Opens a promotion login only when nothing is on the back stack, the user is logged out
        // and enough time has passed. For example, with an interval resource of 3600, 4000 elapsed
        // seconds opens it and 3000 does not.
        if (supportFragmentManager.backStackEntryCount == 0 &&
            !authManager.isLogin() &&
            authManager.durationSecondsFromLastLoginPromotion >= resources.getInteger(R.integer.login_view_permitted_interval_second)
        ) {
            val params = LoginParams.create(
                "https://video.example",
                LoginParams.Method.PROMOTION,
                LoginParams.Trigger.PERIODIC_PROMOTION
            )
            navigator.openLogin(params)
        }

        super.onBackPressed()
        // If no fragment is left in the content view after default handling, the activity is
        // finished.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the flag is set before any view is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // スクリーンショットやスクリーンキャストから保護するため、 FLAG_SECURE を設定する。
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Fills the three @Inject fields, which later callbacks rely on.
        GyaoApplication.appComponent(this).inject(this)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests AUDIOFOCUS_GAIN with a listener that ignores focus changes.
        audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener {  }
            .build()

        // Caches the insets and returns them unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            windowInsets = insets
            insets
        }

        // Only on first creation; on recreation the fragment manager restores the earlier
        // fragment.
        if (savedInstanceState == null) {
            // Missing extras, or an IllegalStateException while parsing, both leave params null.
            val params = try {
                intent.extras?.let { PlayerParams.fromBundle(it) }
            } catch (e: IllegalStateException) {
                null
            }

            // Shows a dialog that can't be cancelled and whose only button finishes the activity;
            // no fragment is added.
            if (params == null) {
                Timber.d(IllegalStateException("GyaoPlayerParams is illegal."))
                AlertDialog.Builder(this, R.style.Theme_Gyao_Light_Dialog_Alert)
                    .setMessage(R.string.player_reading_failed_error_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.back) { _, _ -> finish() }
                    .show()
            } else {
                when (params) {
                    is GyaoPlayerParams -> {
                        val fragment: GyaoPlayerFragment
                        // The `.let {}` calls make each when an expression, so Kotlin requires
                        // every subtype to be matched. A TitleId is logged and onCreate returns
                        // with no fragment and no dialog.
                        when(params.uniId) {
                            is UniId.ByProgram -> {
                                when (params.uniId.programUniId) {
                                    is ProgramUniId.TitleId -> {
                                        Timber.d(IllegalStateException("ProgramUniId.TitleId is invalid for Player"))
                                        return
                                    }
                                    is ProgramUniId.ProgramNileId -> {
                                        // Intentionally left blank
                                    }
                                }.let {}
                                fragment = GyaoPlayerFragment.newInstance(params)
                            }
                            is UniId.ByVideo -> {
                                fragment = GyaoPlayerFragment.newInstance(params)
                            }
                        }.let {}

                        // The tag is the uniId value, which redirect later uses to find this
                        // fragment.
                        supportFragmentManager.beginTransaction()
                            .replace(android.R.id.content, fragment, params.uniId.value())
                            .commit()
                    }
                    is RentalPlayerParams -> {
                        showRentalPlayer(params)
                    }
                }
            }
        }
    }

    /**
     * Only rental params replace the current fragment; for Gyao params the stored intent is
     * updated and nothing else happens.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val params = intent.extras?.let { PlayerParams.fromBundle(it) } ?: return

        if (params is RentalPlayerParams) {
            showRentalPlayer(params)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through onBackPressed, so it gets the same login promotion and finish check.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Focus is abandoned and scene observation stopped before super.onPause, which mirrors the
        // order in onResume.
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
        sceneSubscription.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        sceneSubscription = router.sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any scene that is not player params, for example another screen routed
                // elsewhere, makes this activity go back.
                if (it !is PlayerParams) {
                    onBackPressed()
                }
            }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only a fragment implementing PlayerActivityListener is notified.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is PlayerActivityListener) {
            fragment.onWindowFocusChanged(hasFocus)
        }
    }

    override fun openExternal(url: String) {
        navigator.openExternal(url)
    }

    override fun redirect(url: String, tag: String) {
        // Does nothing if no fragment has the tag or it is already being removed, so a repeated
        // call does not route twice.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return

        if (fragment.isRemoving) {
            return
        }

        supportFragmentManager.beginTransaction().remove(fragment).commit()
        router.route(url)
    }

    override fun requestShare(data: PlayerShareData) {
        val hashTag = resources.getString(R.string.share_text_hashtag)
        // The shared text is the title, hashtag and url joined by single spaces.
        ShareCompat.IntentBuilder.from(this)
            .setChooserTitle(resources.getString(R.string.share_chooser_title))
            .setText("${data.title} $hashTag ${data.url}")
            .setType("text/plain")
            .startChooser()
    }

    override fun showActionBar() {
        supportActionBar?.show()
    }

    /**
     * In fullscreen the cached insets are returned as they are; otherwise a copy with all system
     * window insets set to zero. Both give null before any insets arrive.
     */
    override fun windowInsets(isFullscreen: Boolean): WindowInsetsCompat? = if (isFullscreen) {
        windowInsets
    } else {
        windowInsets?.replaceSystemWindowInsets(0, 0, 0, 0)
    }

    companion object {
        /**
         * Adds no flags, so each launch starts a new instance.
         */
        @JvmStatic
        fun createDefaultIntent(context: Context, params: GyaoPlayerParams): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtras(params.toBundle())
        }

        /**
         * SINGLE_TOP with CLEAR_TOP reuses an existing instance in the task, clears the activities
         * above it and delivers the params through onNewIntent.
         */
        @JvmStatic
        fun createIntent(context: Context, params: GyaoPlayerParams): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtras(params.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Same flags as the Gyao variant; here onNewIntent replaces the fragment with the rental
         * player.
         */
        @JvmStatic
        fun createIntent(context: Context, params: RentalPlayerParams): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtras(params.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
