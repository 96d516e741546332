package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem

class ComingSoonPutAction(
        val item: ComingSoonItem,
        val viewModel: ComingSoonPageViewModel
) : Action {

    /**
     * Sets the watch flag, publishes PUT to the page's subscribers, then logs the event with the
     * item's id.
     */
    override fun run() {
        item.isWatch = true
        viewModel.favoriteSubject.onNext(ComingSoonPageViewModel.FavoriteAction.PUT)
        viewModel.eventTracker.event(
                "fvact",
                mapOf(
                        "id" to item.programUniId.value(),
                        "act" to "add",
                        "frm" to "coming"
                )
        )
    }
}
