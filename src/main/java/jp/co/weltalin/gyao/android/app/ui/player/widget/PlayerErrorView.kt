/*
 * Black, centred error panel for the player that turns a playback failure into a message and
 * decides whether a reload button appears. bind() sorts the Throwable by type. A PlaybackException
 * is sorted by its code (and, in one case, its message). A BrightcovePlayer.Exception is sorted by
 * the cause beneath it. Anything else gets the generic message. One case builds a message with a
 * tappable span that forwards the tap to playerErrorClickListener. The host wires the reload
 * button through setOnReloadButtonClickListener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ErrorPlayerBinding
import jp.co.weltalin.gyao.foundation.network.playback.gyao.PlaybackException
import jp.co.weltalin.gyao.foundation.player.BrightcovePlayer

class PlayerErrorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Passing this as the parent puts the inflated views directly inside this LinearLayout.
     */
    private val binding = ErrorPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives taps on the DRM help link; while null, such taps do nothing.
     */
    var playerErrorClickListener: PlayerErrorClickListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Resets movementMethod so that link handling set by the DRM case does not linger on the
     * reused message TextView.
     */
    private fun showErrorMessage(@StringRes messageId: Int, showReloadButton: Boolean) {
        binding.message.setText(messageId)
        binding.reload.isVisible = showReloadButton
        binding.message.movementMethod = null
    }

    fun bind(throwable: Throwable) {
        if (throwable is PlaybackException) {
            // Two forms of the region error are accepted: the code FORBIDDEN with exactly that
            // message, or the dedicated code; both hide the reload button.
            if ((throwable.code == "FORBIDDEN" && throwable.message == "not in japan") ||
                throwable.code == "FORBIDDEN_NOT_IN_JP"
            ) {
                showErrorMessage(R.string.disallow_address_text, false)
            } else if (throwable.code == "NOT_DRM_SUPPORT_OS_VERSION") {
                // DRM関連のヘルプリンク有り、リロードボタン無しのエラーを表示する
                // ヘルプリンクのクリック時はクリックリスナーのコールバックを呼び出す
                val helpLink = context.getString(R.string.player_drm_error_link_label)
                val drmErrorText = context.getString(R.string.player_drm_error_message)
                val spannableStyleString = SpannableStringBuilder(drmErrorText)
                // The clickable span covers the first occurrence of the link label inside the full
                // message text.
                val clickStartPosition = drmErrorText.indexOf(helpLink)
                val clickEndPosition = clickStartPosition + helpLink.length

                spannableStyleString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            playerErrorClickListener?.drmHelpLinkClick("https://help.example/article/drm-support")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // super applies the default link styling, including the underline; the
                            // colour is then overridden to white.
                            ds.color = ContextCompat.getColor(context, R.color.white)
                        }
                    },
                    clickStartPosition,
                    clickEndPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.message.text = spannableStyleString
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                binding.message.movementMethod = LinkMovementMethod.getInstance()
                // Set here directly because this branch does not go through showErrorMessage.
                binding.reload.isVisible = false
            } else {
                showErrorMessage(R.string.player_error_message, false)
            }
        } else if (throwable is BrightcovePlayer.Exception) {
            // When the wrapped cause is an ExoPlaybackException, it is unwrapped once more so the
            // check below sees the underlying data source error.
            var cause = throwable.cause!!

            if (cause is ExoPlaybackException) {
                cause = cause.cause!!
            }

            // The HttpDataSourceException branch is the only path in bind() that shows the reload
            // button, paired with the network error message.
            when (cause) {
                is HttpDataSource.HttpDataSourceException -> showErrorMessage(R.string.player_network_error_message, true)
                is HttpDataSource.InvalidResponseCodeException -> showErrorMessage(R.string.player_error_message, false)
                else -> showErrorMessage(R.string.player_error_message, false)
            }
        } else {
            showErrorMessage(R.string.player_error_message, false)
        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnReloadButtonClickListener(l: OnClickListener?) {
        binding.reload.setOnClickListener(l)
    }

    /**
     * Implemented by the host to handle the help link; it receives the link string.
     */
    interface PlayerErrorClickListener {
        fun drmHelpLinkClick(helpLink: String)
    }
}
