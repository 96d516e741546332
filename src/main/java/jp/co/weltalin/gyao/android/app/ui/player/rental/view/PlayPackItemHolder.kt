/*
 * Binds one rental pack to a list row, showing its name, a quality label and an expiry line. The
 * private constructor makes `create` the only way to build a holder. `create` inflates the row
 * without attaching it, so RecyclerView can add it later. Whether the pack has already been played
 * decides which expiry date is shown.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlayPackChooserItemBinding
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import org.threeten.bp.OffsetDateTime

class PlayPackItemHolder private constructor(private val binding: PlayPackChooserItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(playablePack: PlayablePack.PlayableRentalPack) {

        itemView.context.apply {
            binding.title.text = playablePack.packName.value

            // 配信画質
            binding.quality.text = when (playablePack.qualityConsent) {
                // Only Q_HD and Q_4K count as high quality, so any other consent value falls to
                // the standard label unless it is listed here.
                VideoQualityConsent.Q_HD,
                VideoQualityConsent.Q_4K -> getString(R.string.rental_quality_high)
                // Unknown の場合はとりあえずSDの表記をしておく
                else -> getString(R.string.rental_quality_standard)
            }

            // 視聴/ レンタル期限
            binding.expirationDate.text = if (playablePack.isAlreadyPlayed()) {
                // 一度パックから再生を開始していれば視聴期限を表示
                getString(
                    R.string.purchased_expire_time,
                    // nullは無い想定
                    playablePack.viewExpirationDate!!.formatBasedOn(OffsetDateTime.now())
                )
            } else {
                // 一度も再生を開始していなければレンタル期限を表示
                getString(
                    R.string.rental_trigger_rental_expiration,
                    playablePack.rentalExpirationDate.formatBasedOn(OffsetDateTime.now())
                )
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): PlayPackItemHolder =
            PlayPackChooserItemBinding.inflate(inflater, parent, false).let {
                PlayPackItemHolder(it)
            }
    }
}
