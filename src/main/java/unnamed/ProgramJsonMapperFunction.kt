/*
 * Wraps each program JSON item in a mapper to the class given at construction, for use as an Rx
 * map step.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper

class ProgramJsonMapperFunction(private val clazz: Class<*>) : Function<Any, Any> {
    /**
     * The input must be a ProgramJson, or the cast throws.
     */
    override fun apply(o: Any): Any = ClassMapper(
        ProgramJsonMapper(o as ProgramJson),
        clazz,
    )
}
