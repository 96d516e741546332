/*
 * Wraps one VideoJson in a ClassMapper over VideoJsonMapper, targeting the configured class.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper

class VideoJsonMapFunction (
    private val clazz: Class<*>
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Input that is not a VideoJson throws ClassCastException.
        t as VideoJson
        return ClassMapper(VideoJsonMapper(t), clazz)
    }
}
