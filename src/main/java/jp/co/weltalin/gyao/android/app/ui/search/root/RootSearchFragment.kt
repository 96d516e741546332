/*
 * Shows the search root screen: a list of search entries and genres, a search box, and a
 * microphone button that opens voice search. onCreateView inflates and keeps the binding,
 * onActivityCreated then creates the view model, wires the adapter and buttons and observes
 * genres, and onDestroyView drops the binding and the adapter's listener. Voice input goes through
 * PermissionsDispatcher: the mic button calls the generated check, which runs showVoiceScreen only
 * once RECORD_AUDIO is granted, and both spoken text and picked hints are logged and handed to
 * keyword search.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.voice.ui.RecognizerActionListener
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.RootSearchFragmentBinding
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.SearchFragment
import jp.co.weltalin.gyao.android.app.ui.extensions.createDividerItemDecoration
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber
import unnamed.MultiScreenObserver

@RuntimePermissions
class RootSearchFragment : SearchFragment(), BottomNavigationFragment {
    companion object {
        fun newInstance() = RootSearchFragment()
    }

    internal lateinit var viewModel: RootSearchViewModel
    internal val adapter = RootSearchAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model's logger is bound to this fragment's lifecycle as soon as the view model
        // is obtained.
        viewModel = ViewModelProvider(this).get(RootSearchViewModel::class.java).apply {
            logger.setLifecycleOwner(this@RootSearchFragment)
        }

        // RecyclerView
        adapter.listener = { viewModel.moveTo(it) }
        // onCreateView has already run and set binding, so the non-null assertion holds here.
        val binding = binding!!
        binding.recyclerView.run {
            setHasFixedSize(true)
            addItemDecoration(requireContext().createDividerItemDecoration())
            adapter = this@RootSearchFragment.adapter
        }

        // Views
        binding.run {
            searchBox.setOnClickListener {
                viewModel.moveToKeywordSearch()
            }
            micButton.setOnClickListener {
                showVoiceScreenWithPermissionCheck()
            }
        }

        // ViewModel
        viewModel.genres.observe(viewLifecycleOwner, MultiScreenObserver(this, 3))
    }

    internal var binding: RootSearchFragmentBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RootSearchFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * The adapter is a fragment field that outlives the view, so its listener and the binding are
     * cleared here and set again on the next onActivityCreated.
     */
    override fun onDestroyView() {
        adapter.listener = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Kept so onStop can close a voice screen that is still open.
     */
    private var voiceScreen: VoiceScreen? = null

    override fun onStart() {
        super.onStart()
        // A view log is sent each time the fragment starts, not only on first creation.
        viewModel.sendViewLog()

        // set title
        setTitle()
    }

    override fun onStop() {
        super.onStop()
        voiceScreen?.endImmediately()
    }

    override fun onActiveItemClicked() {
        // Tapping the already active bottom tab scrolls the list back to the top; without a view
        // it only logs an error.
        if (binding != null) {
            binding!!.recyclerView.scrollToPosition(0)
        } else {
            Timber.e("View binding is null.")
        }
    }

    // 検索窓マイクのボタンタップ
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun showVoiceScreen() {
        // Every callback below returns false, and the second argument to sendQuerySearchLog is
        // true for a chosen hint and false for recognized speech.
        VoiceScreen(requireActivity(), "your-voice-app-id", "2.169.0").apply voice@{
            config.delayShowHelp = 60000.toLong()
            config.setAccentColor(ContextCompat.getColor(requireContext(), R.color.gyao_pink))
            config.setCompleteColor(ContextCompat.getColor(requireContext(), R.color.gyao_pink))
            setExample(listOf("映画", "アニメ", "韓国ドラマ", "テレビ見逃し"))
            setRecognizerActionListener(object : RecognizerActionListener {
                override fun onClose(screen: VoiceScreen): Boolean {
                    return false
                }

                override fun onRequestTextInput(screen: VoiceScreen): Boolean {
                    return false
                }

                override fun onHintSelect(screen: VoiceScreen, hint: String): Boolean {
                    viewModel.sendQuerySearchLog(hint, true)
                    viewModel.moveToKeywordSearch(hint)
                    return false
                }

                override fun onRecognize(screen: VoiceScreen, voiceRecognitionText: String): Boolean {
                    viewModel.sendQuerySearchLog(voiceRecognitionText, false)
                    viewModel.moveToKeywordSearch(voiceRecognitionText)
                    return false
                }
            })
            voiceScreen = this
        }.run {
            startWithCircleTransition(this@RootSearchFragment.view)
        }
        viewModel.sendVoiceSearchStartLog()
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun showRationaleForVoiceRecognition(request: PermissionRequest) {
        // Continues the permission request at once, showing the user no rationale.
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        Toast.makeText(requireContext(), R.string.search_record_audio_permission_denied, Toast.LENGTH_LONG).show()
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioNeverAskAgain() {
        Toast.makeText(requireContext(), R.string.search_record_audio_permission_never_ask_again, Toast.LENGTH_LONG).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the handler PermissionsDispatcher generates, which calls
        // showVoiceScreen, onRecordAudioDenied or onRecordAudioNeverAskAgain; without this call a
        // granted permission would not open the voice screen.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
