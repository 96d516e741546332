/*
 * Overlay drawn above the rental player, showing a thumbnail plus one of three panels: a play
 * trigger with text and an optional button, a preview-completed panel with a repeat button, or an
 * unsupported-device error. Each show method sets the panel visibility, makes the view visible and
 * sets overlayShown, while hide clears that flag. refresh reapplies the flag, so visibility can be
 * restored after other code changes it. showRentalPlayTrigger stores playablePack, showNotPlayable
 * clears it, and the trigger button hands it to triggerButtonClickListener.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.RentalPlayerOverlayBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

import org.threeten.bp.OffsetDateTime

class RentalPlayerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding =
        RentalPlayerOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private var overlayShown = false

    internal var playablePack: PlayablePack? = null
    var triggerButtonClickListener: ((PlayablePack) -> Unit)? = null

    init {
        // Throws if tapped while playablePack is null; showRentalPlayTrigger sets the pack before
        // showing the button, and showNotPlayable clears the pack while also hiding the button.
        binding.playTriggerView.playTriggerButton.setOnClickListener {
            val pack = requireNotNull(playablePack)
            triggerButtonClickListener?.invoke(pack)
        }
        binding.playCompletedView.repeatButton.setOnClickListener {
            repeatButtonClickListener?.invoke()
        }
    }

    /**
     * Declared after init, but the repeat button reads it only when tapped, so the listener that
     * callers assign is the one invoked.
     */
    var repeatButtonClickListener: (() -> Unit)? = null

    fun bindPackInfo(packInfo: PackInfo) {
        // Cancelling the earlier Glide request and clearing the drawable stops an older pack's
        // image from staying, or arriving late, when the new pack has no thumbnail.
        Glide.with(context).clear(binding.thumbnail)
        binding.thumbnail.setImageDrawable(null)
        packInfo.thumbnail?.let {
            Glide.with(context).load(it.url).into(binding.thumbnail)
        }
    }

    fun showTrigger(text: String, showButton: Boolean) {
        binding.playTriggerView.triggerInfoText.text = text
        binding.playTriggerView.playTriggerButton.isVisible = showButton
        binding.playTriggerView.root.isVisible = true
        binding.playCompletedView.root.isGone = true
        isVisible = true
        overlayShown = true
    }

    fun hide() {
        isGone = true
        overlayShown = false
    }

    fun refresh() {
        isVisible = overlayShown
    }

    fun showNotPlayable() {
        playablePack = null
        showTrigger(
            text = context.getString(R.string.rental_trigger_not_purchasable),
            showButton = false
        )
    }

    fun showPreviewCompleted() {
        binding.playTriggerView.root.isGone = true
        binding.playCompletedView.root.isVisible = true
        isVisible = true
        overlayShown = true
    }

    fun showRentalPlayTrigger(playablePack: PlayablePack.PlayableRentalPack) {
        this.playablePack = playablePack

        val triggerContent = context.getString(
            R.string.rental_trigger_rental_expiration,
            playablePack.rentalExpirationDate.formatBasedOn(OffsetDateTime.now())
        )

        showTrigger(text = triggerContent, showButton = true)
    }

    fun showUnsupportedDeviceView() {
        binding.playTriggerView.root.isGone = true
        binding.playCompletedView.root.isGone = true
        binding.unsupportedDeviceError.isVisible = true
        isVisible = true
        overlayShown = true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
