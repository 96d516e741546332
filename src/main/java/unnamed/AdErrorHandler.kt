package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonViewModel
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonType

/**
 * Hands a loaded value to [target]; [kind] selects the target's type.
 */
class AdErrorHandler(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // The coming-soon types arrived; observers build the tabs from them.
            2 -> (target as ComingSoonViewModel).responseLiveData.value =
                ComingSoonViewModel.Response.success(value as List<ComingSoonType>)
        }
    }
}
