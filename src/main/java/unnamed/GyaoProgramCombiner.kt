/*
 * An observer that combines each video status with the view model's current program status into
 * one value on a MediatorLiveData. Nothing is emitted unless the program status is already a
 * success. A video success yields the program plus its video and promotion, and an HTTP error
 * yields the program with the coming-soon promotion.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.Status
import retrofit2.HttpException

class GyaoProgramCombiner(
        val viewModel: GyaoPlayerViewModel,
        val liveData: MediatorLiveData<Any?>
) : Observer<Status<*>> {

    override fun onChanged(status: Status<*>) {
        // The program status is read as a snapshot on each video emission. A null or non-success
        // program status drops the emission.
        val programStatus = viewModel.program.value as Status<GyaoPlayerProgram>?
        if (programStatus is Status.Success) {
            when (status) {
                is Status.Success -> {
                    val program = programStatus.data
                    val videoAndPromotion = status.data as GyaoVideoAndPromotion
                    liveData.value = GyaoProgramAndVideo(program, videoAndPromotion)
                }
                is Status.Error -> {
                    val throwable = status.throwable
                    // Only HTTP failures map to coming soon. Other errors and loading states leave
                    // the mediator's value unchanged.
                    if (throwable is HttpException) {
                        liveData.value = GyaoProgramAndPromotion(
                                programStatus.data, PlayerPromotion.COMING_SOON)
                    }
                }
                else -> {}
            }
        }
    }

}
