/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar and one fragment container whose
 * back stack holds every page. Bottom-nav selections go through activeFragmentSubject, which both
 * shows the fragment and clears the launch flags, while activeFragment always reads the top
 * back-stack entry by its tag. Launch and notification intents are read in onCreate or
 * onNewIntent, acted on in onResume and then replaced with an empty Intent so they run only once.
 * Subscriptions are paired with lifecycle callbacks: reviews between onResume and onPause, router
 * scene params between onStart and onStop, the rest from onCreate to onDestroy.
 */
package jp.co.weltalin.gyao.android.app.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.badge.NoticeBadge
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.databinding.MainActivityBinding
import jp.co.weltalin.gyao.android.app.deeplink.Approach
import jp.co.weltalin.gyao.android.app.message.AppMessageInteractionListener
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureFragment
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListFragment
import jp.co.weltalin.gyao.android.app.sd.ui.widget.OverlayAd
import jp.co.weltalin.gyao.android.app.shortcut.ShortcutHelper
import jp.co.weltalin.gyao.android.app.statistics.LaunchStatusChecker
import jp.co.weltalin.gyao.android.app.store.isStorePriceDisplayAllowed
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationHelper
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationItem
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import unnamed.SwitchConsumer2

class MainActivity : AppCompatActivity() {
    @Inject
    lateinit var launchStatusChecker: LaunchStatusChecker
    internal lateinit var binding: MainActivityBinding
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var approach: Approach
    @Inject
    lateinit var shortcutHelper: ShortcutHelper
    @Inject
    lateinit var castManager: CastManager
    @Inject
    lateinit var authManager: AuthManager
    internal lateinit var viewModel: MainViewModel

    /**
     * Has two subscribers from onCreate: one clears the launch flags and one shows the emitted
     * fragment.
     */
    private val activeFragmentSubject = PublishSubject.create<Fragment>()
    /**
     * Carries the cast menu item from onCreateOptionsMenu to the one-time cast introductory
     * overlay.
     */
    private val menuItemSubject = PublishSubject.create<MenuItem>()

    /**
     * Every disposable starts as an empty one, so dispose() is harmless even if the matching
     * subscribe never ran.
     */
    private var sceneParamsDisposable: Disposable = Disposable.empty()
    private var activeFragmentDisposable: Disposable = Disposable.empty()
    private var bottomNavDisposable: Disposable = Disposable.empty()
    private var castButtonDisposable: Disposable = Disposable.empty()
    private var activityIntentDisposable: Disposable = Disposable.empty()
    private var reviewSuggestDisposable: Disposable = Disposable.empty()

    /**
     * Set in onResume while an intent-driven or restart-driven navigation is pending, and cleared
     * by the next bottom-nav emission; while true, featureFragmentIsVisible returns false.
     */
    private var routingPending = false
    /**
     * Written by handleRestartNotification before onResume runs, then read and cleared there.
     */
    private var restartNotified = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait before super.onCreate; tablets keep their orientation.
        if (!GyaoApplication.get(this).isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A restored activity gets an empty intent so that onResume does not repeat routing
            // that the original launch already did.
            intent = Intent() // 復元時はintentをクリアしておく
        }

        GyaoApplication.appComponent(this).inject(this)
        // The view model takes the router injected just above, so it must be built after inject.
        viewModel = MainViewModel(this, router)
        approach.setIntent(intent)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pops the whole back stack, including its first entry, and then pushes a fresh all-genre
        // FeatureFragment, so the stack ends with exactly one entry.
        binding.logo.setOnClickListener {
            // ロゴからはトップのFeatureFragmentに戻す
            clearBackStack()
            setInitialFragment()
        }

        secureView = FrameLayout(this)

        // The check is skipped on Amazon builds; elsewhere any code other than SUCCESS shows the
        // Play services error dialog, and cancelling it finishes the activity.
        if (!GyaoApplication.isAmazon) {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this).let { code ->
                if (code != ConnectionResult.SUCCESS) {
                    // getErrorDialog can return null, so the dialog is shown only when one exists.
                    GoogleApiAvailability.getInstance()
                        .getErrorDialog(this, code, 0) { finish() }?.show()
                }
            }
        }

        // Y!ConnectのV1トークンが保存されている場合はイベントログを送る
        if (authManager.shouldUpdateToV2Token(applicationContext)) {
            viewModel.sendYConnectV1TokenSavedEventLog()
        }

        // Android 10以降では1度だけCookieを発行する
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val issuedCookieKey = getString(R.string.shared_key_issued_cookie)
        val issued = prefs.getBoolean(issuedCookieKey, false)
        // The preference flag is written right after the call, so the cookie is issued at most
        // once per install; on releases before Q the flag stays false and the check runs again on
        // every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !issued) {
            authManager.issueCookieIfNeeded(viewModel.eventTracker)
            prefs.edit().putBoolean(issuedCookieKey, true).apply()
        }

        viewModel.onAfterInject(this)

        // The logo and title follow the top entry: a FeatureFragment gets the logo with no up
        // arrow, any other page gets the up arrow and a title.
        supportFragmentManager.addOnBackStackChangedListener {
            // 表示されているFragmentに応じたタイトルバーを設定する
            if (activeFragment is FeatureFragment) {
                showHome()
            } else {
                hideHome(false)
            }
        }

        // From API 23 FLAG_SECURE is set on the window itself; older releases use the overlay
        // added in onStart.
        val requireBypass = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if (requireBypass) {
            // スクリーンショットを禁止する
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Glideを事前に初期化する
        Glide.with(applicationContext)

        // These calls must run before onResume, which reads restartNotified and then clears the
        // intent.
        intent?.let {
            shortcutHelper.sendEventLogIfNeeded(it)
            handleRestartNotification(it)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        activeFragmentDisposable = activeFragmentSubject
            .subscribe {
                resetLaunchFlag()
            }

        // Maps a bottom-nav item id to the fragment that the item should open.
        val bottomNavigationHelper = BottomNavigationHelper()
        // The selected item is restored before the selection listener below is registered, so
        // setting it does not trigger a navigation.
        activeFragment?.let {
            binding.bottomNav.selectedItemId = BottomNavigationItem.from(it).id
        }

        binding.bottomNav.setOnNavigationItemSelectedListener {
            triggerBottomNavigation(
                bottomNavigationHelper.fragment(it.itemId)
            )
            true
        }
        // Reselecting a tab takes a FeatureFragment back to the "all" genre; on any other page it
        // does nothing.
        binding.bottomNav.setOnNavigationItemReselectedListener {
            (activeFragment as? FeatureFragment)?.moveToGenre(GenreId.ALL)
        }
        bottomNavDisposable = activeFragmentSubject.subscribe {
            showFragment(it)
        }


        // take(1) shows the introductory overlay only for the first cast item, even if the options
        // menu is created again later.
        castButtonDisposable = menuItemSubject
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe {
                castManager.showIntroductoryOverlay(this, it)
            }
        // Any intent the router emits is started as an activity for as long as this activity
        // exists.
        activityIntentDisposable = router.activityIntent()
            .subscribe { startActivity(it) }

        viewModel.checkNotificationState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu);

        val item = castManager.addMediaRouteButton(menu, R.id.media_route_menu_item)
        if (item != null) {
            menuItemSubject.onNext(item)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The review and scene-params subscriptions are not disposed here because onPause and onStop
     * already release them.
     */
    override fun onDestroy() {
        activityIntentDisposable.dispose()
        castButtonDisposable.dispose()
        activeFragmentDisposable.dispose()
        bottomNavDisposable.dispose()
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the current one so that the following onResume routes from it.
        this.intent = intent
        shortcutHelper.sendEventLogIfNeeded(intent)
        handleRestartNotification(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> goBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        reviewSuggestDisposable.dispose()
        super.onPause()
    }

    /**
     * Decides the page to show from the current intent: routing intents clear the stack and are
     * handed to the view model, an empty stack gets the all-genre feature page, and otherwise the
     * current page stays.
     */
    override fun onResume() {
        super.onResume()

        // Subscribed on each resume, since onPause disposes it; handleUpdatePromotion below emits.
        reviewSuggestDisposable = viewModel.reviewSuggest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.showReviewSuggest(this) }

        NoticeBadge.clearIconBadge(applicationContext)
        val intentRequiresLogin = viewModel.intentRequiresLogin(intent)
        val routingIntent = viewModel.isRoutingIntent(intent)
        val noFragments = supportFragmentManager.backStackEntryCount == 0
        // Example: a restart notification with no routing intent still makes routingPending true,
        // so featureFragmentIsVisible returns false until a bottom-nav emission clears it.
        routingPending = routingIntent || restartNotified
        restartNotified = false

        if (routingIntent) {
            clearBackStack()
            viewModel.handleIntent(intent)
            if (intent.action == "action.notification.TAP") {
                viewModel.sendRemoteNotificationEventLog(intent)
            }
        } else if (noFragments) {
            showFragment(FeatureFragment.newInstance(FeatureParams(GenreId.ALL)))
        }

        // When the intent itself asks for login, neither the update promotion nor zero-tap login
        // runs on this resume.
        if (!intentRequiresLogin) {
            if (authManager.isLogin() || viewModel.isZeroTapLoginExecuted()) {
                viewModel.handleUpdatePromotion()
            } else {
                viewModel.executeZeroTapLogin()
            }
        }

        // Clearing the handled intent stops a later resume, such as after returning from
        // PlayerActivity, from routing again.
        intent = Intent() // 処理済みのintentをクリアしておく
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        // The old overlay is removed before a new one is added, so repeated onStart calls never
        // attach secureView twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // API 23未満ではFLAG_SECUREのオーバーレイでスクリーンショットを防ぐ
            removeSecureView()
            val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_SECURE,
                PixelFormat.TRANSLUCENT
            )
            wm.addView(secureView, params)
        }

        // Scene params from the router are delivered on the main thread to SwitchConsumer2 with
        // this activity and 3; errors are only printed.
        sceneParamsDisposable = router.sceneParams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchConsumer2(this, 3), { it.printStackTrace() })
    }

    override fun onStop() {
        super.onStop()
        sceneParamsDisposable.dispose()
        // The router callback is cleared on every stop, so goBack only runs callbacks that were
        // registered while the activity was started.
        router.clearCallback()
        removeSecureView()
    }

    fun overlayAdView(): OverlayAd {
        return binding.overlayAdView
    }

    /**
     * Restores the content's scrolling behavior, which places the content below the app bar, and
     * then forces the app bar open.
     */
    fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        (activeFragment as? FeatureFragment)?.showTab()
        val contentParams = binding.fragment.layoutParams as CoordinatorLayout.LayoutParams
        contentParams.behavior = AppBarLayout.ScrollingViewBehavior()
        binding.fragment.requestLayout()

        val appBarParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val appBarBehavior = appBarParams.behavior as AppBarLayout.Behavior?
        if (appBarBehavior != null) {
            // A negative dy equal to the toolbar height asks the app bar to expand fully; for
            // example, a 168 px toolbar gives dy = -168.
            appBarBehavior.onNestedPreScroll(
                binding.coordinatorLayout,
                binding.appBarLayout,
                binding.toolbar,
                0,
                -binding.toolbar.height,
                IntArray(2),
                ViewCompat.TYPE_TOUCH
            )
        }
    }

    /**
     * With the behavior set to null the content is no longer offset by the app bar; showToolbar
     * puts the behavior back.
     */
    fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
        (activeFragment as? FeatureFragment)?.hideTab()
        val contentParams = binding.fragment.layoutParams as CoordinatorLayout.LayoutParams

        val behavior: CoordinatorLayout.Behavior<View>? = null
        contentParams.behavior = behavior
        binding.fragment.requestLayout()
    }

    fun showBottomNav() {
        binding.bottomNav.visibility = View.VISIBLE
    }

    fun hideBottomNav() {
        binding.bottomNav.visibility = View.GONE
    }

    /**
     * A fragment that is already added only updates the selected tab, so showFragment is not
     * called and the back stack is unchanged.
     */
    fun triggerBottomNavigation(fragment: Fragment) {
        // A page that is already shown (a tab's inner page reporting itself on resume, such as
        // the watch history) only marks its tab; any other fragment is shown.
        if (fragment.isAdded) BottomNavigationItem.from(fragment).setSelected(binding.bottomNav)
        else this.activeFragmentSubject.onNext(fragment)
    }

    fun showTitle(title: String?) {
        // Null or empty titles are ignored and leave the logo and the current title as they are.
        if (title == null || title.isEmpty()) return
        binding.logo.visibility = View.GONE
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(title)
        }
    }

    fun showTitle(@StringRes titleId: Int) {
        showTitle(getString(titleId))
    }

    fun showHome() {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
        binding.logo.visibility = View.VISIBLE
    }

    /**
     * With true the logo stays and the title is hidden; with false the logo turns INVISIBLE,
     * keeping its space, and the title is shown; both show the up arrow.
     */
    fun hideHome(isShowLogo: Boolean) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(!isShowLogo)
        }
        binding.logo.visibility = if (isShowLogo) View.VISIBLE else View.INVISIBLE
    }

    fun setStoreGuideEnabled(enabled: Boolean) {
        // Both the store price permission and the enabled argument are needed; otherwise the logo
        // and the catch are both hidden.
        if (isStorePriceDisplayAllowed() && enabled) {
            binding.storeLogo.visibility = View.VISIBLE
            binding.storeLogo.setOnClickListener {
                viewModel.showStoreGuide(this)
            }
            // Tapping the catch hides it at once and tells the view model, which decides whether
            // it is shown the next time.
            binding.storeCatch.visibility = if (viewModel.shouldShowStoreCatch()) View.VISIBLE else View.GONE
            binding.storeCatch.setOnClickListener {
                binding.storeCatch.visibility = View.GONE
                viewModel.hideStoreCatch()
            }
        } else {
            binding.storeLogo.visibility = View.GONE
            binding.storeCatch.visibility = View.GONE
        }
    }

    /**
     * When the restart flag is set, this opens PlayerActivity at the stored elapsed seconds,
     * defaulting to 0, and logs the event; the video id extra must be present whenever the flag is
     * true.
     */
    fun handleRestartNotification(intent: Intent) {
        restartNotified = intent.getBooleanExtra("restart_notification", false)
        if (restartNotified) {
            val vuid =
                intent.getStringExtra("restart_notification_video_uni_id")
            val resumePosition =
                intent.getIntExtra("restart_notification_elapsed_sec", 0)
            startActivity(
                PlayerActivity.createIntent(
                    this,
                    GyaoPlayerParams.fromVideoUniId(
                        VideoUniId.from(vuid!!),
                        resumePosition
                    )
                )
            )
            viewModel.sendRestartNotificationEventLog(vuid)
        }
    }

    /**
     * Back handling runs in order: an app message removed by the page ends it; a registered router
     * callback runs; a non-"all" genre returns to "all"; the last page finishes the activity; tab
     * pages return to the first entry; anything else pops one entry.
     */
    fun goBack() {
        val fragment = activeFragment
        (fragment as? AppMessageInteractionListener)?.run {
            if (isAppMessageRemoved()) {
                return
            }
        }
        // A registered router callback takes the place of every fragment-based back step below.
        val callbackOccupied = router.hasCallback()
        if (callbackOccupied) {
            router.callback()
        } else {
            // FeatureFragmentでジャンルを表示中なら「すべて」に戻す
            if (fragment is FeatureFragment) {
                val genreId = fragment.currentGenreId()
                if (null != genreId && GenreId.ALL != genreId) {
                    fragment.moveToGenre(GenreId.ALL)
                    return
                }
            }

            // FeatureFragmentのみOpenの場合バックは終了
            if (isAllGenreFeature(fragment) || supportFragmentManager.backStackEntryCount <= 1) {
                // Example: with a stack of [Feature(all)] the count is 1, so the activity finishes
                // instead of leaving an empty container.
                supportFinishAfterTransition()
                return
            }

            // 他画面からの戻り
            when (fragment) {
                is CalendarFragment,
                is RootSearchFragment,
                is MyListFragment,
                is OtherFragment -> {
                    if (supportFragmentManager.backStackEntryCount >= 1) {
                        val first = supportFragmentManager.getBackStackEntryAt(0)
                        // Flag 0 pops down to the first entry but keeps it; for example, [Feature,
                        // Calendar, Search] becomes [Feature].
                        supportFragmentManager.popBackStack(first.id, 0)
                    } else {
                        super.onBackPressed()
                    }
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Both the hardware back key and the toolbar up button go through goBack.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * Uses the genre the page was created with, not its current genre; null and non-feature pages
     * give false.
     */
    fun isAllGenreFeature(it: Fragment?): Boolean {
        return (it as? FeatureFragment)?.initialGenreId == GenreId.ALL
    }

    fun removeSecureView() {
        // The overlay is only attached before API 23, and a detached view is skipped, so this call
        // can be made at any time.
        if (secureView.parent != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(secureView)
        }
    }

    fun clearBackStack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val first = supportFragmentManager.getBackStackEntryAt(0)
            // POP_BACK_STACK_INCLUSIVE also removes the first entry, so the stack ends empty.
            supportFragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The same tag names both the fragment and its back-stack entry, which lets activeFragment
     * find the fragment from the top entry's name.
     */
    fun showFragment(fragment: Fragment) {
        val tag = Companion.tag(fragment)
        fragment.enterTransition = Fade()

        // Expands the app bar when it is not shown, so the new page starts with the toolbar
        // visible.
        if (!binding.appBarLayout.isShown) {
            binding.appBarLayout.setExpanded(true)
        }

        fragment.retainInstance = true
        // Each call replaces the container content and adds one back-stack entry, so goBack and
        // clearBackStack can undo it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    internal fun setInitialFragment() {
        showFragment(FeatureFragment.newInstance(FeatureParams(GenreId.ALL)))
    }

    /**
     * Called for every fragment emitted on activeFragmentSubject, which ends any pending launch
     * routing.
     */
    internal fun resetLaunchFlag() {
        routingPending = false
        restartNotified = false
    }

    /**
     * Null when the back stack is empty; otherwise the fragment whose tag equals the name of the
     * top back-stack entry.
     */
    val activeFragment: Fragment?
        get() {
            if (supportFragmentManager.backStackEntryCount == 0) {
                return null
            }
            val last =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            return supportFragmentManager.findFragmentByTag(last.name)
        }

    fun featureFragmentIsVisible(): Boolean {
        val activeFragment: Fragment = activeFragment ?: return false
        // Stays false while an intent-driven or restart navigation is pending, even if a
        // FeatureFragment is on top.
        return (activeFragment is FeatureFragment) && !routingPending
    }

    /**
     * Created in onCreate; before API 23 it is added in onStart as a FLAG_SECURE system overlay
     * and removed in onStop.
     */
    private lateinit var secureView: FrameLayout

    companion object {

        /**
         * Runs once, when the class is first loaded, before any instance enables vector resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The four tab pages get fixed tags; every other fragment is tagged with its toString()
         * value.
         */
        private fun tag(fragment: Fragment): String {
            return when (fragment) {
                is CalendarFragment -> {
                    "CalendarFragment"
                }
                is RootSearchFragment -> {
                    "RootSearchFragment"
                }
                is OtherFragment -> {
                    "OtherFragment"
                }
                is MyListFragment -> {
                    "MyListFragment"
                }
                else -> fragment.toString()
            }
        }

        /**
         * Only the target class is set; no extras or flags are added.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
