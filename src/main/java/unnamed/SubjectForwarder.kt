package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem

/**
 * Forwards a loaded value to a subject of [target]; [kind] selects which.
 */
class SubjectForwarder(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // The loaded coming-soon items replace the page's list, with loading off.
            1 -> (target as ComingSoonPageViewModel).statusSubject.onNext(
                ComingSoonPageViewModel.Status(false, null, value as List<ComingSoonItem>)
            )
        }
    }
}
