/*
 * A Lifecycle observer whose kind picks one of two fragment reactions. Kind 0 loads a search URL
 * into the keyword search fragment's web view, and any other kind switches a rental player to a
 * new audio or caption story.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchWebViewClient
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

class SearchResultObserver(
    val fragment: Fragment,
    val kind: Int
) :
    Observer<Any> {

    override fun onChanged(it: Any?) {
        when (kind) {

            0 -> {
                val kf = fragment as KeywordSearchFragment
                val url = it as Url
                // binding!! throws if the fragment's view binding is already gone.
                with(kf.binding!!) {
                    searchResultWebView.run {
                        // The client and settings are set before loadUrl so the first page load
                        // already uses them, and the view is shown only after loading starts.
                        webViewClient = KeywordSearchWebViewClient(kf)
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.userAgentString = GyaoApplication.get(this.context).webUserAgent
                        loadUrl(url.value)
                        visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                val roviderFragment = fragment as RentalPlayerFragment
                val story = it as PlayableStory
                // The menu status is updated first, and any type other than SUBTITLE shows the
                // dubbing message.
                roviderFragment.menuItemStatus.audioCaptionType = story.type
                Snackbar.make(
                    roviderFragment.requireView(),
                    if (story.type != PlayableStory.AudioCaptionType.SUBTITLE) R.string.rental_play_dubbing else R.string.rental_play_subtitle,
                    Snackbar.LENGTH_LONG
                ).show()
                // 再生位置を引き継いで新しい音声・字幕で読み込み直す
                val info = roviderFragment.controllerAdapter.getInfo()
                // The info is captured before the controller is released, then passed with the
                // story to loadPlayerController.
                roviderFragment.controllerAdapter.release()
                with(roviderFragment.viewModel) {
                    loadPlayerController(story, info)
                }
            }
        }
    }
}
