/*
 * Runs keyword search in one screen: the search box feeds the view model, and three panels
 * (suggestion list, history list, result web view) are switched so that at most one is visible.
 * Typing asks for suggestions, clearing the box shows history, and a submit from the key listener,
 * a history row or voice input pushes false to both subjects, submits the query and saves it as
 * history; the searchResult observer then loads the result URL. Panel visibility is driven by two
 * PublishSubjects whose subscriptions live from onViewCreated to onDestroyView. Dependencies,
 * adapters and the view model are built in onAttach, because the view callbacks use them.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import jp.co.weltalin.android.voice.ui.RecognizerActionListener
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.databinding.KeywordSearchFragmentBinding
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.SearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history.SearchHistoryAdapter
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.search.SwipeDetector
import jp.co.weltalin.gyao.android.app.view.TitleSuggestItemsAdapter

import kotlin.jvm.JvmStatic

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

import unnamed.BooleanFilters
import unnamed.KeywordFocusListener
import unnamed.KeywordKeyListener

@RuntimePermissions
class KeywordSearchFragment : SearchFragment() {

    companion object {
        @JvmStatic
        fun newInstance(keywordSearchParams: KeywordSearchParams): KeywordSearchFragment {
            return KeywordSearchFragment().apply {
                arguments = keywordSearchParams.toBundle()
            }
        }
    }

    @Inject
    internal lateinit var app: Application

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it runs
     * between those two calls.
     */
    internal var binding: KeywordSearchFragmentBinding? = null
    internal lateinit var viewModel: KeywordSearchViewModel
    private lateinit var titleSuggestItemsAdapter: TitleSuggestItemsAdapter
    internal lateinit var keywordHistoryAdapter: SearchHistoryAdapter

    private lateinit var swipeDetector: SwipeDetector
    private lateinit var inputMethodManager: InputMethodManager
    private var snackbar: com.google.android.material.snackbar.Snackbar? = null

    private var voiceScreen: VoiceScreen? = null

    private var voiceRecognitionText: String? = null

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var watchFeedback: FavoriteSnackbar

    /**
     * True means the latest suggestion list is non-empty and shows it; false hides the suggestion
     * and result panels.
     */
    private val suggestionSubject = PublishSubject.create<Boolean>()
    /**
     * True shows history only while the box is empty; false hides all three panels, which is what
     * submit and delete-all rely on.
     */
    internal val historySubject = PublishSubject.create<Boolean>()

    /**
     * Disposed in onDestroy; the other four are disposed in onDestroyView because their
     * subscribers dereference binding.
     */
    private var destroyDisposable: Disposable = Disposable.empty()
    private var suggestionDisposable: Disposable = Disposable.empty()
    private var suggestionFilterDisposable: Disposable = Disposable.empty()
    private var historyDisposable: Disposable = Disposable.empty()
    private var historyFilterDisposable: Disposable = Disposable.empty()

    private val onKeyListener: View.OnKeyListener = KeywordKeyListener(this)

    /**
     * Showing needs the search box focused, which is why onViewCreated requests focus before
     * calling this; hiding uses the box's window token.
     */
    internal fun toggleSoftInput(isVisible: Boolean) {
        if (isVisible) {
            inputMethodManager.showSoftInput(binding!!.searchBar.searchBox, 0)
        } else {
            inputMethodManager.hideSoftInputFromWindow(binding!!.searchBar.searchBox.windowToken, 0)
        }
    }

    /**
     * Fresh layout managers are attached on view creation and again on every configuration change.
     */
    private fun setUpRecyclerViews() {
        binding!!.suggestionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.historySearchRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Focus is cleared before setText so that the TextWatcher's non-empty branch skips
     * setQuerySuggestion, which it only calls while the box is focused.
     */
    private fun setQueryAndSearch(query: String) {
        binding!!.searchBar.searchBox.clearFocus()
        binding!!.searchBar.searchBox.setText(query, TextView.BufferType.NORMAL)
        submitSearch(query)
    }

    /**
     * Both subjects get false first so the old panels are hidden; the web view is shown once the
     * view model publishes searchResult.
     */
    internal fun submitSearch(query: String) {
        suggestionSubject.onNext(false)
        historySubject.onNext(false)
        viewModel.submitQuery(query)
        viewModel.saveSearchHistory(query)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come first because the adapters and web view client built later use
        // router and watchFeedback.
        GyaoApplication.appComponent(context).inject(this)
        val params = KeywordSearchParams.fromBundle(requireArguments())
        voiceRecognitionText = params.voiceRecognitionText

        // When the base detector returns false the keyboard is hidden, and that same false is
        // returned so the list still receives the touch.
        swipeDetector = object : SwipeDetector() {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val b = super.onTouch(v, event)
                if (!b) {
                    toggleSoftInput(false)
                }
                return b
            }
        }

        // A tapped suggestion skips search and routes its URL straight through the router.
        titleSuggestItemsAdapter = TitleSuggestItemsAdapter { url ->
            toggleSoftInput(false)
            binding!!.searchBar.searchBox.clearFocus()
            router.route(url.value)
        }

        // Delete-all pushes false so the now empty history panel is hidden; a tapped keyword
        // clears focus before setText, so no suggestion request fires, then searches.
        keywordHistoryAdapter = SearchHistoryAdapter(
            deleteAllHistoryListener = {
                viewModel.deleteAllSearchHistory()
                historySubject.onNext(false)
            },
            immediateSearchListener = { keyword ->
                toggleSoftInput(false)
                binding!!.searchBar.searchBox.clearFocus()
                binding!!.searchBar.searchBox.setText(keyword)
                submitSearch(keyword)
            }
        )

        // Scoped to this fragment and created here so it already exists when onViewCreated
        // registers observers.
        viewModel = ViewModelProvider(this).get(KeywordSearchViewModel::class.java)
        viewModel.logger.setLifecycleOwner(this)
        inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpRecyclerViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment manager adds the returned root.
        binding = KeywordSearchFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposable.dispose()
    }

    /**
     * Subscriptions are disposed and the keyboard hidden before binding is nulled, since all of
     * them read binding.
     */
    override fun onDestroyView() {
        suggestionDisposable.dispose()
        suggestionFilterDisposable.dispose()
        historyDisposable.dispose()
        historyFilterDisposable.dispose()

        toggleSoftInput(false)
        binding = null
        super.onDestroyView()
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        Toast.makeText(
            requireContext(),
            R.string.search_record_audio_permission_denied, Toast.LENGTH_LONG
        ).show()
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioNeverAskAgain() {
        Toast.makeText(
            requireContext(),
            R.string.search_record_audio_permission_never_ask_again, Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The generated overload matches the request code and calls showVoiceScreen,
     * onRecordAudioDenied or onRecordAudioNeverAskAgain.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    override fun onStart() {
        super.onStart()
        setTitle()
        mainActivity?.showToolbar()

        // スナックバーの実行
        view?.let {
            // makeIfNeeded may return null; only a real snackbar is shown and kept so onStop can
            // dismiss it.
            val sb = watchFeedback.makeIfNeeded(
                FavoriteSnackbar.Kind.NOTIFICATION,
                requireView(),
                null
            )
            if (sb != null) {
                sb.show()
                snackbar = sb
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: the toolbar shown there is hidden again here.
        mainActivity?.hideToolbar()
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }

        // Any open voice screen is ended at once so it does not outlive the stopped fragment.
        voiceScreen?.endImmediately()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.searchBar.deleteButton.setOnClickListener {
            // Clearing the text fires onTextChanged with an empty string, which restores the mic
            // button and the history panel.
            binding!!.searchBar.searchBox.text.clear()
        }

        binding!!.searchBar.micButton.setOnClickListener {
            // The generated wrapper calls showVoiceScreen only once RECORD_AUDIO is granted.
            this@KeywordSearchFragment.showVoiceScreenWithPermissionCheck()
        }

        binding!!.searchBar.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding!!.searchBar.searchBox.setOnKeyListener(onKeyListener)

        binding!!.searchBar.searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Example: typing "a" hides the mic and shows delete; deleting it again takes the
            // empty branch, hiding suggestions and pushing true for history.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding!!.searchBar.deleteButton.visibility = View.GONE
                    binding!!.searchBar.micButton.visibility = View.VISIBLE
                    binding!!.searchResultWebView.visibility = View.GONE
                    suggestionSubject.onNext(false)
                    historySubject.onNext(true)
                    viewModel.setQuerySearchHistory()
                } else {
                    binding!!.searchBar.micButton.visibility = View.GONE
                    binding!!.searchBar.deleteButton.visibility = View.VISIBLE
                    // A programmatic setText after clearFocus, as in setQueryAndSearch, passes
                    // this check as false, so no suggestions are requested for submitted queries.
                    if (binding!!.searchBar.searchBox.isFocused) {
                        viewModel.setQuerySuggestion(s.toString())
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Recognized text passed in the arguments is searched at once; PublishSubject does not
        // replay, so the false values this pushes reach no subscriber yet, and the panel state
        // comes from the searchResult observer registered below.
        voiceRecognitionText?.let {
            setQueryAndSearch(it)
        }

        // The focus listener is attached after the voice search above, so the clearFocus inside it
        // does not reach this listener.
        binding!!.searchBar.searchBox.onFocusChangeListener = KeywordFocusListener(this)

        // The box must be focused before toggleSoftInput(true), or showSoftInput has no focused
        // view to serve.
        binding!!.searchBar.searchBox.requestFocus()

        toggleSoftInput(true)
        setUpRecyclerViews()

        // One decoration instance is shared by both lists.
        val dividerItemDecoration = requireContext().createDividerItemDecoration()

        binding!!.apply {
            suggestionRecyclerView.run {
                addItemDecoration(dividerItemDecoration)
                adapter = titleSuggestItemsAdapter
                setOnTouchListener(swipeDetector)
            }

            searchResultWebView.webViewClient = KeywordSearchWebViewClient(this@KeywordSearchFragment)

            historySearchRecyclerView.run {
                addItemDecoration(dividerItemDecoration)
                adapter = keywordHistoryAdapter
                setOnTouchListener(swipeDetector)
            }
        }

        // SuggestionとHistoryのDataを取得
        viewModel.titleSuggestItems().observe(
            viewLifecycleOwner,
            Observer { titleSuggestItems ->
                suggestionSubject.onNext(!titleSuggestItems.second.isEmpty())
                // The pair's second element is the list; its emptiness, pushed just above, decides
                // whether the suggestion panel appears.
                titleSuggestItemsAdapter.setList(titleSuggestItems.second)
            }
        )

        viewModel.searchHistoryList().observe(
            viewLifecycleOwner,
            Observer { searchHistoryList ->
                historySubject.onNext(searchHistoryList.isNotEmpty())
                // An empty list pushes false, which hides every panel, so an empty history never
                // shows.
                keywordHistoryAdapter.setList(searchHistoryList)
            }
        )

        viewModel.searchResult.observe(
            viewLifecycleOwner,
            Observer {
                // A result always replaces both lists with the web view, whatever the subjects
                // last emitted.
                binding!!.searchResultWebView.loadUrl(it.value)
                binding!!.searchResultWebView.visibility = View.VISIBLE
                binding!!.suggestionRecyclerView.visibility = View.GONE
                binding!!.historySearchRecyclerView.visibility = View.GONE
            }
        )

        // Values passing BooleanFilters.isTrue show only the suggestion list.
        suggestionDisposable = suggestionSubject
            .filter(BooleanFilters.isTrue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.suggestionRecyclerView.visibility = View.VISIBLE
                binding!!.historySearchRecyclerView.visibility = View.GONE
                binding!!.searchResultWebView.visibility = View.GONE
            }

        // False hides suggestions and results but leaves the history panel unchanged.
        suggestionFilterDisposable = suggestionSubject
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.suggestionRecyclerView.visibility = View.GONE
                binding!!.searchResultWebView.visibility = View.GONE
            }

        // False from history hides all three panels, including the web view.
        historyDisposable = historySubject
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.suggestionRecyclerView.visibility = View.GONE
                binding!!.historySearchRecyclerView.visibility = View.GONE
                binding!!.searchResultWebView.visibility = View.GONE
            }

        // True only takes effect while the box is empty; with "ab" typed, a non-empty history list
        // arriving does not cover the suggestions.
        historyFilterDisposable = historySubject
            .filter { it && binding!!.searchBar.searchBox.text.isNullOrEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.suggestionRecyclerView.visibility = View.GONE
                binding!!.historySearchRecyclerView.visibility = View.VISIBLE
                binding!!.searchResultWebView.visibility = View.GONE
            }
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun showRationaleForVoiceRecognition(request: PermissionRequest) {
        // The request proceeds at once, so no rationale is shown before the system dialog.
        request.proceed()
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun showVoiceScreen() {
        val screen = VoiceScreen(requireActivity(),
            "YOUR_VOICE_APP_ID", "2.169.0"
        ).apply {
            config.apply {
                // Help appears after 60000 ms, that is 60 seconds.
                setDelayShowHelp(60000L)
                setAccentColor(ContextCompat.getColor(requireContext(), R.color.gyao_pink))
                setCompleteColor(ContextCompat.getColor(requireContext(), R.color.gyao_pink))
            }
            setExample(
                listOf(
                    "映画",
                    "アニメ",
                    "韓国ドラマ",
                    "テレビ見逃し"
                )
            )
            setRecognizerActionListener(
                object : RecognizerActionListener {
                    override fun onHintSelect(screen: VoiceScreen, hint: String): Boolean {
                        // Hints and recognized speech follow the same path; only the second log
                        // argument differs, true for a hint and false for recognized speech.
                        viewModel.sendQuerySearchLog(hint, true)
                        setQueryAndSearch(hint)
                        return false
                    }

                    override fun onRecognize(
                        screen: VoiceScreen,
                        voiceRecognitionText: String
                    ): Boolean {
                        viewModel.sendQuerySearchLog(voiceRecognitionText, false)
                        setQueryAndSearch(voiceRecognitionText)
                        return false
                    }

                    override fun onClose(screen: VoiceScreen): Boolean {
                        return false
                    }

                    override fun onRequestTextInput(screen: VoiceScreen): Boolean {
                        return false
                    }
                }
            )
        }
        // The screen is kept so onStop can end it.
        voiceScreen = screen
        screen.startWithCircleTransition(view)
        // The start log is sent only after the screen has been launched.
        viewModel.sendVoiceSearchStartLog()
    }
}
