/*
 * Wraps a video JSON item in a mapper to the class given at construction, for use as an Rx map
 * step.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper

class VideoJsonMapperFunction(
    private val clazz: Class<*>,
    private val mode: Int,
) : Function<Any, Any> {
    /**
     * The input must be a VideoJson, or the cast throws. A new mapper is built on every call.
     */
    override fun apply(o: Any): Any = when (mode) {
        0 -> VideoJsonMapper(o as VideoJson).let { ClassMapper(it, clazz) }
        else -> VideoJsonMapper(o as VideoJson).let { ClassMapper(it, clazz) }
    }
}
