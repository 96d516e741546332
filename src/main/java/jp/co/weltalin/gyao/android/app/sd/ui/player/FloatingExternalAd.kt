/*
 * Shows one external ad in the floating layout, with bind filling the same fields as ExternalAd:
 * button text, title, principal and icon, plus one click handler for the button and another for
 * the icon.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlayerFloatingExternalAdBinding
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd

class FloatingExternalAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated into this view, so the floating layout's children exist as soon as the view is
     * constructed.
     */
    val binding: PlayerFloatingExternalAdBinding =
        PlayerFloatingExternalAdBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        playerExternalAd: PlayerExternalAd.Ad,
        onClickListener: OnClickListener,
        onIconClickListener: OnClickListener
    ) {
        binding.externalAdButton.text = playerExternalAd.buttonText
        binding.externalAdButton.setOnClickListener(onClickListener)
        binding.externalAdTitle.text = playerExternalAd.adTitle
        binding.externalAdPrincipal.text = playerExternalAd.principal
        // If the icon fails to load, Glide shows the bundled ic_iicon drawable.
        Glide.with(binding.externalIicon.context).load(playerExternalAd.iconResource)
            .error(R.drawable.ic_iicon)
            .into(binding.externalIicon)
        binding.externalIicon.setOnClickListener(onIconClickListener)
    }
}
