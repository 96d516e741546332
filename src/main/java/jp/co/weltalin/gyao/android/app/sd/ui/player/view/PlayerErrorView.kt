/*
 * Maps a playback failure to a message resource and decides whether the reload button is shown.
 * bind checks the stream-check limit exceptions first, then unwraps a Player.PlayerException and
 * branches on the type of its cause. Each branch that matches ends in setErrorMessage, which sets
 * the text and the button visibility together. The reload listener is set separately and stays
 * attached while the button is hidden.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.upstream.HttpDataSource
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask

class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.error_player, this)
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
        this.setBackgroundColor(Color.BLACK)
    }

    /**
     * Both lookups depend on the layout inflated in init above, so they must stay declared after
     * it.
     */
    private val reloadButton: View = findViewById(R.id.reload)
    private val messageView: TextView = findViewById(R.id.message)

    fun setOnReloadButtonClickListener(l: OnClickListener?) {
        reloadButton.setOnClickListener(l)
    }

    fun bind(throwable: Throwable) {
        // Only network-type and auth-expiry cases show the reload button; the limit, 404, DRM and
        // unknown-error cases hide it.
        when (throwable) {
            is StreamCheckTask.ConcurrencyLimitExceededException -> {
                setErrorMessage(R.string.concurrency_limit, reloadable = false)
            }
            is StreamCheckTask.DeviceCountLimitExceededException -> {
                setErrorMessage(R.string.device_registration_limit, reloadable = false)
            }
            is Player.PlayerException -> {
                // The wrapped cause, not the PlayerException itself, selects the message; a null
                // cause falls to the else branch.
                val cause = throwable.cause
                when {
                    cause is TimeoutError || cause is NoConnectionError -> {
                        setErrorMessage(R.string.player_network_error_message, reloadable = true)
                    }
                    // This check comes before the general HttpDataSourceException branch. In
                    // ExoPlayer, InvalidResponseCodeException is a subclass of it, so swapping the
                    // order would send every status code to the generic network message.
                    cause is HttpDataSource.InvalidResponseCodeException -> {
                        // For example, a 403 shows the auth-expired message with reload, a 404
                        // shows the video-expired message without it, and a 500 falls to else with
                        // the network message and reload.
                        when (cause.responseCode) {
                            401, 403 -> setErrorMessage(R.string.player_auth_expired_error_message, reloadable = true)
                            404 -> setErrorMessage(R.string.player_video_expired_error_message, reloadable = false)
                            502, 503 -> setErrorMessage(R.string.player_network_error_message, reloadable = true)
                            else -> setErrorMessage(R.string.player_network_error_message, reloadable = true)
                        }
                    }
                    cause is HttpDataSource.HttpDataSourceException -> {
                        setErrorMessage(R.string.player_network_error_message, reloadable = true)
                    }
                    cause is ExoPlaybackException -> {
                        // Only an ExoPlaybackException whose own cause is an HTTP data source
                        // failure counts as a network error; any other playback failure is final.
                        if (cause.cause is HttpDataSource.HttpDataSourceException) {
                            setErrorMessage(R.string.player_network_error_message, reloadable = true)
                        } else {
                            setErrorMessage(R.string.player_error_message, reloadable = false)
                        }
                    }
                    cause is UnsupportedDrmException -> {
                        when (cause.reason) {
                            UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ->
                                setErrorMessage(R.string.player_unsupported_drm_error_message, reloadable = false)
                            UnsupportedDrmException.REASON_INSTANTIATION_ERROR ->
                                setErrorMessage(R.string.player_error_message, reloadable = false)
                        }
                    }
                    else -> {
                        setErrorMessage(R.string.player_error_message, reloadable = false)
                    }
                }
            }
            else -> {
                // unknown error
                setErrorMessage(R.string.player_error_message, reloadable = false)
            }
        }
    }

    private fun setErrorMessage(@StringRes resId: Int, reloadable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button frees its space in the centered column.
        messageView.setText(resId)
        reloadButton.visibility = if (reloadable) View.VISIBLE else View.GONE
    }
}
