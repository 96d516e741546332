/*
 * Shows one genre's feature page in a web view inside a parent fragment, using view models scoped
 * to that parent, with the page model keyed by genre id. After the view is created,
 * onActivityCreated sets up the web view, overlay ad visibility driven by scrolling, app message
 * observation and pull-to-refresh. Page loads are triggered by a flag that the page model derives
 * from the opening panel state. onResume and onPause switch that load intent on and off, and
 * onPause also removes any shown message and hides the overlay ad. Links clicked in the page go to
 * the router instead of loading in the web view.
 */
package jp.co.weltalin.gyao.android.app.ui.feature

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.databinding.FragmentFeatureWebPageBinding
import jp.co.weltalin.gyao.android.app.message.AppMessageCloseAction
import jp.co.weltalin.gyao.android.app.message.AppMessageInteractionListener
import jp.co.weltalin.gyao.android.app.message.AppMessageManager
import jp.co.weltalin.gyao.android.app.message.AppMessageView
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.view.NestedScrollWebView
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.feature.TabGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

import kotlin.jvm.JvmStatic

class FeatureWebViewPageFragment : Fragment(), AppMessageInteractionListener {

    companion object {
        @JvmStatic
        fun newInstance(
            genre: TabGenre
        ): FeatureWebViewPageFragment {
            // The genre id is always stored, but a URL only for a PickedCollection; webUrlLazy
            // asserts that URL is non-null, so the first load in refreshWebView needs a
            // PickedCollection genre.
            return FeatureWebViewPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("genre_id", genre.id)
                    if (genre is PickedCollection) {
                        putParcelable("genre_url", WebUrl(genre.webUrl.value))
                    }
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can run after the view
     * is gone, such as onPageFinished, use safe calls.
     */
    internal var binding: FragmentFeatureWebPageBinding? = null

    /**
     * Also read by OverlayAdClickListener, so it must be set in onActivityCreated before any ad
     * click is forwarded.
     */
    internal lateinit var viewModel: FeatureWebViewPageViewModel

    private lateinit var featureViewModel: FeatureViewModel

    /**
     * Milliseconds of the last real load or reload; 0 means nothing has loaded yet, which
     * refreshWebView treats as stale.
     */
    private var lastLoadTime: Long = 0

    @Inject
    internal lateinit var appMessageManager: AppMessageManager

    @Inject
    internal lateinit var authManager: AuthManager

    /**
     * Message view currently added to the activity's content view; cleared by onPause,
     * isAppMessageRemoved and AppMessageDismissListener.
     */
    internal var appMessageView: AppMessageView? = null
    /**
     * A non-null value is the guard that stops startObserveAppMessage from registering a second
     * observer.
     */
    private var appMessageLiveData: LiveData<AppMessageView>? = null

    @Inject
    internal lateinit var router: Router

    private val genreId: GenreId
        get() = genreIdLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onActivityCreated passes the injected managers to
        // the page model factory.
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeatureWebPageBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The page model is scoped to the parent and outlives this view, so the ad's measurement
        // is ended and its data dropped on every view teardown.
        clearOverlayAd()

        binding = null

        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // FeatureViewModel is fetched with the default key, so pages under the same parent get one
        // shared instance; the page model below is keyed by genre id, so each genre gets its own.
        featureViewModel = ViewModelProvider(
            requireParentFragment(),
            FeatureViewModel.Factory(requireActivity().application, genreId)
        ).get(FeatureViewModel::class.java)

        viewModel = ViewModelProvider(
            requireParentFragment(),
            FeatureWebViewPageViewModel.Factory(
                genreId,
                requireActivity().application,
                appMessageManager,
                authManager
            )
        ).get(genreId.value, FeatureWebViewPageViewModel::class.java)

        // Only a null ad hides the overlay; showing it is left to the scroll listener.
        viewModel.getOverlayAd().observe(viewLifecycleOwner, overlayAdObserver)

        binding!!.webView.let {
            it.webViewClient = webViewClient
            // Returning a 1x1 bitmap gives page videos a blank poster instead of the web view's
            // default one.
            it.webChromeClient = object : WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap {
                    return Bitmap.createBitmap(
                        1,
                        1,
                        Bitmap.Config.ARGB_8888
                    )
                }
            }
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.settings.userAgentString = GyaoApplication.get(it.context).webUserAgent
            // Lets page media start without a user tap.
            it.settings.mediaPlaybackRequiresUserGesture = false

            // Checked once at setup, so the scroll listener is attached only if the model allowed
            // overlay ads at that moment.
            val shouldShowOverlayAd = viewModel.shouldShowOverlayAd()
            if (shouldShowOverlayAd) {
                it.setOnScrollYChangedListener(object :
                    NestedScrollWebView.OnScrollYChangedListener {
                    override fun scrollYChanged(y: Int) {
                        val mainActivity = this@FeatureWebViewPageFragment.activity as? MainActivity
                        val isOverlayAdAdShown =
                            mainActivity?.overlayAdView()?.visibility == View.VISIBLE
                        val canShowOverlayAd = mainActivity?.overlayAdView()?.bound ?: false

                        // With the threshold 500: at y = 600 a bound but hidden ad is made
                        // visible, scrolling back to y = 450 hides it, and at y = 600 an already
                        // visible ad is left alone.
                        if (isOverlayAdAdShown && y <= 500) {
                            this@FeatureWebViewPageFragment.hideOverlayAd()
                        } else if (canShowOverlayAd && !isOverlayAdAdShown && y > 500) {
                            (this@FeatureWebViewPageFragment.activity as? MainActivity)
                                ?.overlayAdView()?.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }

        parentFragment?.viewLifecycleOwner?.let(viewModel::startObserveParentLifecycle)

        // Messages are observed only after the opening panel is not showing; repeated false values
        // do nothing while an observation is active.
        featureViewModel.isShowingOpeningPanel.observe(viewLifecycleOwner) {
            if (!it) {
                startObserveAppMessage()
            }
        }

        // A null or false value does nothing; each true emission runs a non-forced refresh,
        // subject to the five-minute rule.
        viewModel.getShouldLoadFeatureFlag(featureViewModel.isShowingOpeningPanel)
            .observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    refreshWebView()
                }
            })

        binding!!.swipeRefresh.let {
            it.setColorSchemeResources(R.color.gyao_pink)
            it.setOnRefreshListener {
                // Pull-to-refresh always reloads; the spinner is stopped in onPageFinished.
                refreshWebView(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Resetting to null lets the next startObserveAppMessage call register a fresh
        // observation.
        appMessageLiveData?.removeObservers(viewLifecycleOwner)
        appMessageLiveData = null

        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)
        // A message still on screen is removed and logged as closed by backgrounding; without a
        // content view no log is sent, but the reference is still cleared.
        appMessageView?.let {
            if (contentView != null) {
                contentView.removeView(it)
                it.sendAppMessageCloseEventLog(AppMessageCloseAction.BACKGROUND)
            }
        }
        appMessageView = null

        // Hides the ad and pauses its measurement, then tells the model not to load until onResume
        // turns loading back on.
        featureViewModel.leaveOpeningPanelShownTab()
        hideOverlayAd()
        (viewModel.getOverlayAd().value as? YJNativeAdData)?.let { YJOmsdk.pauseMeasurement(it, requireContext()) }
        viewModel.willLoadFeature(false)
    }

    override fun onResume() {
        super.onResume()

        // Loading is only re-enabled here; the refresh itself comes from the flag observer set up
        // in onActivityCreated.
        viewModel.willLoadFeature(true)
        viewModel.sendTrackEvent()
    }

    // region ad
    internal fun hideOverlayAd() {
        (activity as? MainActivity)?.overlayAdView()?.visibility = View.GONE
    }

    /**
     * Measurement is finished while the ad can still be read from the model, then the model clears
     * it.
     */
    internal fun clearOverlayAd() {
        (viewModel.getOverlayAd().value as? YJNativeAdData)?.let { YJOmsdk.finishMeasurement(it) }
        viewModel.clearAdData()
    }

    private val overlayAdObserver = Observer<YJNativeAdData?> {
        if (it == null) {
            hideOverlayAd()
        }
    }
    // end region

    // region app message
    /**
     * Shows this genre's server message over the screen. One observation runs at a time; onPause
     * drops it.
     */
    private fun startObserveAppMessage() {
        if (appMessageLiveData != null) return
        appMessageLiveData = viewModel.getAppMessageView().also { liveData ->
            liveData.observe(viewLifecycleOwner) { messageView ->
                val contentView = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return@observe
                // Replaces rather than stacks: the previous message view is removed before the new
                // one is added.
                appMessageView?.let(contentView::removeView)
                appMessageView = messageView
                contentView.addView(messageView)
            }
        }
    }

    /**
     * Returns true when a message was open and is now removed and logged as closed by the button;
     * returns false when none was showing.
     */
    override fun isAppMessageRemoved(): Boolean {
        appMessageView?.let {
            val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)
            contentView?.removeView(it)
            appMessageView = null
            it.sendAppMessageCloseEventLog(AppMessageCloseAction.BUTTON)
            return true
        }

        return false
    }
    // end region

    // Loads or reloads the page when forced or older than five minutes; otherwise only re-initializes logging.
    internal fun refreshWebView(forceRefresh: Boolean = false) {
        // Example: loaded at time t and called again unforced at t + 4 min, the JavaScript re-init
        // runs; at t + 6 min, or after pull-to-refresh, the page reloads.
        if (forceRefresh ||
            (binding!!.webView.url == null || lastLoadTime == 0L || (System.currentTimeMillis() - lastLoadTime > 1000 * 60 * 5))
        ) {
            // The first load uses the genre URL passed through replaceWebUrlIfDebug; later loads
            // reload the page currently shown.
            if (binding!!.webView.url == null) {
                binding!!.webView.loadUrl(viewModel.replaceWebUrlIfDebug(webUrlLazy.value).value)
            } else {
                binding!!.webView.reload()
            }
            // The timestamp and the ad load change only on a real load, so the five-minute window
            // counts from the last actual load.
            lastLoadTime = System.currentTimeMillis()
            viewModel.loadAd()
        } else {
            // Runs JavaScript in the page that is already loaded, without any network load.
            binding!!.webView.evaluateJavascript("javascript:window.YAHOO.JP.gyao.ult.initLog()", null)
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Stops the pull-to-refresh spinner whenever a page finishes, whether or not a refresh
            // was running.
            binding?.swipeRefresh?.isRefreshing = false
        }

        // Returning true keeps every link out of this web view and leaves the destination to the
        // router; a null url is dropped.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.run {
                router.route(this)
            }

            return true
        }

        // On API N and later this request-based overload handles navigation, routing the request's
        // URL in the same way.
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            router.route(request?.url.toString())

            return true
        }
    }

    /**
     * Evaluated on first use of genreId, so the arguments must come from newInstance; a missing id
     * makes the !! throw.
     */
    private val genreIdLazy = lazy<GenreId> {
        requireArguments().getParcelable<GenreId>("genre_id")!!
    }

    private val webUrlLazy = lazy<WebUrl> {
        requireArguments().getParcelable<WebUrl>("genre_url")!!
    }
}
