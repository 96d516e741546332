/*
 * Turns a pair of a ProgramJson iterable and a path into a PagingList. Each JSON is wrapped in a
 * ClassMapper over ProgramJsonMapper with the configured class, and the input order is kept.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper

class ProgramListMapper (
    private val clazz: Class<*>
) : Function<Any, Any>{
    override fun apply(t: Any): Any {
        // The cast is unchecked: input that is not a Pair throws ClassCastException. An empty list
        // gives an empty PagingList with the same path.
        val (list: Iterable<ProgramJson>, path: Path) = t as Pair<Iterable<ProgramJson>, Path>
        val list2 = list.map { ClassMapper(ProgramJsonMapper(it), clazz) }

        return PagingList(list2, path)
    }
}
