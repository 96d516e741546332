/*
 * Turns a pair of program JSON items and a paging path into a PagingList. Each program becomes an
 * object of class clazz paired with its favorite flag, and the path is kept unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper

class ProgramPagingMapper(val clazz: Class<*>) : Function<Any, Any> {
    override fun apply(result: Any): Any {
        result as Pair<Iterable<ProgramJson>, Path>
        return PagingList(
            result.first.map { program ->
                ClassMapper.invoke(ProgramJsonMapper.invoke(program), clazz) to program.favorite!!
            },
            result.second)
    }

}
