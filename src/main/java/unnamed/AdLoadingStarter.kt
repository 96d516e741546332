package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonViewModel

/**
 * Marks the start of a load on [target]; [kind] selects the target's type.
 */
class AdLoadingStarter(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The coming-soon types are being requested.
            2 -> (target as ComingSoonViewModel).responseLiveData.value = ComingSoonViewModel.Response.loading()
        }
    }
}
