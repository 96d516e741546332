/*
 * Shows a special feature genre's page in a WebView, loading the URL carried by the genre passed
 * to newInstance. On each resume the page reloads only when more than five minutes have passed
 * since the last load. Otherwise it just calls a script function in the already loaded page, while
 * pull-to-refresh always reloads. Every link the page tries to open is handed to the injected
 * router, and the WebView itself never navigates away. The router is injected in onAttach, before
 * the view is set up, because the web client depends on it.
 */
package jp.co.weltalin.gyao.android.app.ui.feature

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.FragmentSpecialFeaturePageBinding
import jp.co.weltalin.gyao.android.core.domain.model.feature.SpecialFeatureGenre

class SpecialFeaturePageFragment : Fragment() {

    companion object {
        private const val KEY_GENRE = "genre"

        fun newInstance(specialFeatureGenre: SpecialFeatureGenre): SpecialFeaturePageFragment {
            val frag = SpecialFeaturePageFragment()
            Bundle().run {
                putParcelable(KEY_GENRE, specialFeatureGenre)
                frag.arguments = this
            }

            return frag
        }
    }

    /**
     * Read from the arguments on first use, so it needs the bundle set by newInstance; a missing
     * genre throws at the !!.
     */
    private val genreLazy: Lazy<SpecialFeatureGenre> =
        lazy(GenreLazyInitializer())

    @Inject
    internal lateinit var router: Router

    /**
     * Set only between onCreateView and onDestroyView; the !! uses assume the view exists.
     */
    private var binding: FragmentSpecialFeaturePageBinding? = null

    // 最後のロード時刻のタイムスタンプ
    private var lastLoadTime: Long = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GyaoApplication.appComponent(context).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialFeaturePageBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // JavaScript must be on for the page and for the evaluateJavascript call in reloadWeb. The
        // client is set here, before the first load in onResume, so link routing covers every
        // load.
        binding!!.web.run {
            webViewClient = this@SpecialFeaturePageFragment.webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = GyaoApplication.get(context).webUserAgent
            settings.mediaPlaybackRequiresUserGesture = false
        }

        binding!!.swipeRefresh.run {
            setColorSchemeResources(R.color.gyao_pink)
            setOnRefreshListener {
                reloadWeb(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        reloadWeb()
    }

    private fun reloadWeb(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // lastLoadTime starts at 0, so the first resume always loads. After a load at time t, a
        // resume at t plus 4 minutes (240000 ms, not over 300000) only calls the script, while a
        // resume at t plus 6 minutes reloads.
        val duration = now - lastLoadTime

        // リロード不要な場合は初期Logを呼び出す
        if (!force && duration <= 5 * 60 * 1000) {
            binding!!.web.evaluateJavascript("javascript:window.YAHOO.JP.gyao.ult.initLog()", null)
            return
        }

        binding!!.web.loadUrl(genreLazy.value.webUrl.value)
        // Stamped when the load starts, not when the page finishes.
        lastLoadTime = System.currentTimeMillis()
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                router.route(it.toString())
            }

            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                router.route(it)
            }

            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Uses safe calls because the page can finish after onDestroyView has cleared binding.
            // This also ends the pull-to-refresh spinner.
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    private inner class GenreLazyInitializer : () -> SpecialFeatureGenre {
        override fun invoke(): SpecialFeatureGenre {
            return requireArguments().getParcelable<SpecialFeatureGenre>(KEY_GENRE)!!
        }
    }
}
