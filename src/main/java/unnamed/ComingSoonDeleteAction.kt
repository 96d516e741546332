/*
 * An RxJava Action that, when run, marks a coming-soon item as not watched, pushes DELETE to the
 * view model's favorite subject and sends a tracking event for that item.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem

class ComingSoonDeleteAction(
        val item: ComingSoonItem,
        val viewModel: ComingSoonPageViewModel
) : Action {

    override fun run() {
        // The flag is changed on the item object itself, so every holder of this same instance
        // sees it cleared.
        item.isWatch = false
        viewModel.favoriteSubject.onNext(ComingSoonPageViewModel.FavoriteAction.DELETE)
        viewModel.eventTracker.event(
                "fvact",
                mapOf(
                        "id" to item.programUniId.value(),
                        "act" to "del",
                        "frm" to "coming"
                )
        )
    }
}
