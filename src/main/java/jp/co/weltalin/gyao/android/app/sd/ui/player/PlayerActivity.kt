/*
 * Hosts the video player: it reads PlayerParams from the launching intent and puts a
 * PlayerFragment in the content view, tagged with the video's id. While resumed, it holds audio
 * focus and listens to the router's scene stream. Player scenes are stacked on the back stack and
 * web scenes open a separate activity. Window insets from the system are cached, pushed to the
 * current player and read back through windowInsets. Back from the first player may prompt a
 * logged-out user to log in, and other fragment callbacks lead to login, purchase, share and
 * device screens.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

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
import androidx.fragment.app.FragmentManager
import com.smrtbeat.SmartBeat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import jp.appAdForce.android.AdManager
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.sd.ui.Navigator
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesActivity
import jp.co.weltalin.gyao.android.app.ui.player.PlayerFragmentListener
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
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
     * Starts empty so onPause can dispose it before any subscription exists; each onResume
     * replaces it.
     */
    private var routerDisposable = Disposables.empty()

    private lateinit var audioManager: AudioManager

    private var adManager: AdManager? = null

    /**
     * Null until the system first delivers insets, and windowInsets() returns null until then.
     */
    private var windowInsets: WindowInsetsCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        SmartBeat.leaveBreadcrumbs("playerCreate")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // 画面のキャプチャを禁止する
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Must run before onResume and onBackPressed, which use router, authManager and navigator.
        GyaoApplication.appComponent(this).inject(this)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        adManager = AdManager(this)

        // Forwards insets only when they differ from the cached ones, so identical repeat
        // dispatches are not applied again; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            if (windowInsets != insets) {
                windowInsets = insets
                // No fragment may exist yet on the first dispatch, and only a PlayerFragment
                // receives the insets.
                supportFragmentManager.findFragmentById(android.R.id.content).let {
                    if (it is PlayerFragment) it.applyWindowInsets(insets)
                }
            }
            insets
        }

        val playerParams = try {
            PlayerParams.fromBundle(intent.extras)
        } catch (e: IllegalStateException) {
            // パラメータを読み込めない場合はエラーダイアログを表示して閉じる
            Timber.d(IllegalStateException("PlayerParams is illegal."))

            // The dialog cannot be cancelled, so its button, which finishes the activity, is the
            // only way out.
            AlertDialog.Builder(this, R.style.Theme_Gyao_Light_Dialog_Alert)
                .setMessage(R.string.player_reading_failed_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.back) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()

            // Returning here skips adding any fragment, so only the dialog is shown.
            return
        }

        // Not added to the back stack, so this player is the root and back from it leaves the
        // activity.
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                PlayerFragment.newInstance(playerParams),
                playerParams.uniId.value()
            )
            .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A player launched again (SINGLE_TOP) shows the new video as the first player, as in onCreate.
        setIntent(intent)
        val playerParams = PlayerParams.fromBundle(intent.extras)
        // Popping inclusively from null clears every stacked player, so the replace below leaves
        // one root player and the back stack count is zero again.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                PlayerFragment.newInstance(playerParams),
                playerParams.uniId.value()
            )
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Requested with a null listener and released with a null listener in onPause, so focus is
        // held only while the activity is resumed.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        // Scene requests are handled here only between onResume and onPause.
        routerDisposable = router.sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sceneParams ->
                when (sceneParams) {
                    is PlayerParams -> {
                        // Adding to the back stack lets back return to the previous player and
                        // makes backStackEntryCount nonzero, which onBackPressed reads as a
                        // stacked player being shown.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                android.R.id.content,
                                PlayerFragment.newInstance(sceneParams),
                                sceneParams.uniId.value()
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                    is WebParams -> {
                        // The player stack is left unchanged; the web page runs as its own
                        // activity.
                        startActivity(WebActivity.createIntent(this, sceneParams))
                    }
                    else -> {
                        // Any other scene type is only logged and ignored.
                        Timber.d(Exception("Unknown SceneParams: $sceneParams"))
                    }
                }
            }
    }

    override fun onPause() {
        audioManager.abandonAudioFocus(null)
        // Disposed before super so no scene is routed while paused.
        routerDisposable.dispose()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button goes through onBackPressed, including its login check.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Zero entries means the root player is showing, so this back press will leave the player
        // screen.
        val isShowPlayerProgramInfo = supportFragmentManager.backStackEntryCount != 0

        if (!isShowPlayerProgramInfo && !authManager.isLogin) {
            // Prompts only when the time since the last promotion reaches the configured interval:
            // with an interval of 3600, 4000 elapsed seconds opens login but 100 does not.
            // super.onBackPressed still runs either way.
            if (authManager.durationSecondsFromLastLoginPromotion >= resources.getInteger(R.integer.login_view_permitted_interval_second)) {
                navigator.openLogin(
                    LoginParams.create(
                        "https://video.example",
                        LoginParams.Method.PROMOTION,
                        LoginParams.Trigger.PERIODIC_PROMOTION
                    )
                )
            }
        }

        super.onBackPressed()
    }

    override fun showActionBar() {
        supportActionBar?.show()
    }

    override fun hideActionBar() {
        supportActionBar?.hide()
    }

    override fun windowInsets(isFullscreen: Boolean): WindowInsetsCompat? {
        // Fullscreen callers get the cached insets as they are; others get a copy with the system
        // window insets set to zero, so their layout ignores the system bars.
        return windowInsets?.run {
            if (isFullscreen) {
                this
            } else {
                replaceSystemWindowInsets(0, 0, 0, 0)
            }
        }
    }

    /**
     * Passes the focus change on only if the current content fragment implements
     * PlayerActivityListener.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        (supportFragmentManager.findFragmentById(android.R.id.content) as? PlayerActivityListener)?.onWindowFocusChanged(
            hasFocus
        )
    }

    /**
     * Opens one-tap login with a null first argument and the store promotion trigger, whichever
     * program or video was played.
     */
    override fun login(playedProgramUniId: ProgramUniId, playedVideoUniId: VideoUniId?) {
        navigator.openLogin(
            LoginParams.create(
                null,
                LoginParams.Method.ONETAP,
                LoginParams.Trigger.STORE_PROMOTION
            )
        )
    }

    override fun openPurchasePage(videoUniId: VideoUniId) {
        (Uri.Http.storePlayerForSp(videoUniId)).let {
            navigator.openExternal(it)
        }
    }

    override fun openExternal(url: String) {
        navigator.openExternal(url)
    }

    override fun openDevicesActivity() {
        startActivity(DevicesActivity.createIntent(this))
    }

    override fun requestShare(title: String, url: String, from: PlayerLogger.From) {
        // The shared text is title, hashtag and URL joined by single spaces, e.g. "Title #tag
        // url".
        val hashTag = resources.getString(R.string.share_text_hashtag)
        ShareCompat.IntentBuilder
            .from(this)
            .setChooserTitle(resources.getString(R.string.share_chooser_title))
            .setText("$title $hashTag $url")
            .setType("text/plain")
            .startChooser()
    }

    companion object {
        /**
         * SINGLE_TOP with CLEAR_TOP reuses an existing PlayerActivity in the task and clears any
         * activities above it, so the new params arrive through onNewIntent rather than onCreate.
         */
        @JvmStatic
        fun createIntent(context: Context, params: PlayerParams): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtras(params.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Unlike createIntent, adds no flags, so the same extras are sent with the standard launch
         * behavior.
         */
        @JvmStatic
        fun createDefaultIntent(context: Context, params: PlayerParams): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtras(params.toBundle())
        }
    }
}
