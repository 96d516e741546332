/*
 * Shows one external ad: bind copies the ad's button text, title and principal into text views and
 * loads its icon, with separate click handlers for the button and the icon.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlayerExternalAdBinding
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerExternalAd

class ExternalAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: PlayerExternalAdBinding =
        PlayerExternalAdBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        playerExternalAd: PlayerExternalAd.Ad,
        onClickListener: OnClickListener,
        onIconClickListener: OnClickListener
    ) {
        binding.externalAdButton.text = playerExternalAd.buttonText
        binding.externalAdButton.setOnClickListener(onClickListener)
        binding.externalAdTitle.text = playerExternalAd.adTitle
        binding.externalAdPrincipal.text = playerExternalAd.principal
        // Glide is scoped to the icon view's context; if the icon fails to load, the bundled
        // ic_iicon drawable is shown instead.
        Glide.with(binding.externalIicon.context).load(playerExternalAd.iconResource)
            .error(R.drawable.ic_iicon)
            .into(binding.externalIicon)
        // The icon gets its own listener, so a tap on it is handled apart from a tap on the
        // button.
        binding.externalIicon.setOnClickListener(onIconClickListener)
    }
}
