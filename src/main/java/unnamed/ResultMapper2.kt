/*
 * An RxJava Function keyed by kind: 0 wraps a string map in PageUlt, while any other kind ignores
 * its input and returns ContentType.MAIN. The companion keeps one shared instance for each kind.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt

class ResultMapper2(val kind: Int) : Function<Any, Any> {
    companion object {
        val pageUltMapper = ResultMapper2(0)
        val contentTypeMapper = ResultMapper2(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // The cast is unchecked, so values that are not strings only fail when PageUlt reads them.
        0 -> PageUlt(t as Map<String, String>)
        else -> ContentType.MAIN
    }
}
