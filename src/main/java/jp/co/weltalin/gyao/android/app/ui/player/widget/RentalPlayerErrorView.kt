/*
 * Shows a black, centred error panel for the player, made of a message and an optional reload
 * button. bind sorts a playback failure by its type into one string resource and a reload flag,
 * looking at the wrapped cause for player exceptions, and showErrorMessage applies both to the
 * inflated layout. The host supplies the reload action through setOnReloadButtonClickListener. The
 * view keeps no state beyond its binding.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.ErrorPlayerBinding
import jp.co.weltalin.gyao.foundation.network.playback.store.PlaybackException
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayer
import jp.co.weltalin.gyao.foundation.player.task.DoubleViewingCheckTask

class RentalPlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate adds the layout's children straight to this LinearLayout, so the
     * orientation and gravity set in init govern how they are arranged.
     */
    val binding =
        ErrorPlayerBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Sets both the text and the button visibility on every call, so each call fully replaces what
     * an earlier one showed.
     */
    fun showErrorMessage(@StringRes message: Int, showReload: Boolean) {
        binding.message.setText(message)
        binding.reload.isVisible = showReload
    }

    /**
     * Maps a failure to a message. Only HTTP data-source errors inside a
     * CyreRixPlayer.Exception offer reload; every other case, including unknown types, shows
     * the generic message without it.
     */
    fun bind(throwable: Throwable) {
        // Branches are tested in order, so an exception matching an earlier type never reaches the
        // later checks.
        when (throwable) {
            is DoubleViewingCheckTask.DoubleViewingDetectedException -> {
                showErrorMessage(
                    R.string.concurrency_limit,
                    false
                )
            }
            is PlaybackException -> {
                when (throwable.code) {
                    // Only DISALLOW_ADDRESS gets its own text; every other code falls back to the
                    // generic message.
                    PlaybackException.Code.DISALLOW_ADDRESS -> {
                        showErrorMessage(
                            R.string.disallow_address_text,
                            false
                        )
                    }
                    else -> {
                        showErrorMessage(
                            R.string.player_error_message,
                            false
                        )
                    }
                }
            }
            is CyreRixPlayer.Exception -> {
                // The !! makes a cause a precondition: a CyreRixPlayer.Exception with no cause
                // throws NullPointerException here, and an ExoPlaybackException without a cause
                // throws the same way below.
                var cause = throwable.cause!!
                // ExoPlayer wraps the underlying source error
                if (cause is ExoPlaybackException) {
                    cause = cause.cause!!
                }
                if (cause is HttpDataSource.HttpDataSourceException) {
                    showErrorMessage(
                        R.string.player_network_error_message,
                        true
                    )
                } else {
                    showErrorMessage(
                        R.string.player_error_message,
                        false
                    )
                }
            }
            else -> {
                showErrorMessage(
                    R.string.player_error_message,
                    false
                )
            }
        }
    }

    fun setOnReloadButtonClickListener(l: View.OnClickListener?) {
        binding.reload.setOnClickListener(l)
    }
}
