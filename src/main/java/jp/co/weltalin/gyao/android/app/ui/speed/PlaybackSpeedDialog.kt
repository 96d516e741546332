/*
 * Shows a modal list of playback speeds with the caller's current speed pre-checked. Tapping a row
 * passes that speed to the caller's callback, logs the choice and closes the dialog. onCreate
 * injects the tracker, builds the rows and logs an "open" event. selectSpeed is the single path
 * every row click takes, and it always runs in the same order: log the event, call the callback,
 * then dismiss.
 */
package jp.co.weltalin.gyao.android.app.ui.speed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.databinding.PlaybackSpeedDialogBinding
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed

/**
 * The speed argument only decides which radio starts checked. The from argument is attached to
 * every event this dialog logs. The listener runs once for each tapped row, just before the dialog
 * closes.
 */
class PlaybackSpeedDialog(
    context: Context,
    private val speed: PlaybackSpeed,
    private val from: PlaybackSpeedDialogFrom,
    private val listener: (PlaybackSpeed) -> Unit
) : AppCompatDialog(context, R.style.Theme_Gyao_Light_Dialog) {

    @Inject
    internal lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GyaoApplication.appComponent(context).inject(this)

        val binding = PlaybackSpeedDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Only these six speeds have a radio. Any other PlaybackSpeed value falls through to else
        // and leaves every radio unchecked. The checks are never updated afterwards, because every
        // click closes the dialog.
        when (speed) {
            PlaybackSpeed.NORMAL -> binding.normal.isChecked = true
            PlaybackSpeed.ZERO_POINT_SEVEN -> binding.zeroPointSeven.isChecked = true
            PlaybackSpeed.ONE_POINT_THREE -> binding.onePointThree.isChecked = true
            PlaybackSpeed.ONE_POINT_FIVE -> binding.onePointFive.isChecked = true
            PlaybackSpeed.ONE_POINT_SEVEN -> binding.onePointSeven.isChecked = true
            PlaybackSpeed.TWO_POINT_ZERO -> binding.twoPointZero.isChecked = true
            else -> {}
        }

        binding.normalContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.NORMAL)
        }
        binding.zeroPointSevenContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.ZERO_POINT_SEVEN)
        }
        binding.onePointThreeContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.ONE_POINT_THREE)
        }
        binding.onePointFiveContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.ONE_POINT_FIVE)
        }
        binding.onePointSevenContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.ONE_POINT_SEVEN)
        }
        binding.twoPointZeroContainer.setOnClickListener {
            selectSpeed(PlaybackSpeed.TWO_POINT_ZERO)
        }

        // The "open" event is logged each time onCreate runs, before the user has picked anything.
        eventTracker.event("chgspd", mapOf("act" to "open", "frm" to from.value))
    }

    /**
     * The selection event reports the speed through its logValue. The listener and dismissal run
     * even when the tapped speed equals the one the dialog opened with.
     */
    private fun selectSpeed(speed: PlaybackSpeed) {
        eventTracker.event("chgspd", mapOf("speed" to speed.logValue, "frm" to from.value))
        listener(speed)
        dismiss()
    }

    companion object {
        const val UNSET_CODE = 0
    }
}
