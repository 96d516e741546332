/*
 * Static helpers meant for Java callers, including a linear transform and a call into the JSON
 * reader's internal fail, which is why the invisible-member warnings are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlinx.serialization.json.internal.JsonReader

object MathJsonUtil {
    /**
     * Example: value 5, origin 1, scale 2, offset 3 gives (5 - 1) * 2 + 3 = 11.
     */
    @JvmStatic
    fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
            (value - origin) * scale + offset

    @JvmStatic
    fun putNewList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Any list already stored under key is replaced, not merged.
        map.put(key, list)
        return list
    }

    @JvmStatic
    fun failJson(reader: JsonReader, s: String, position: Int, mask: Int, marker: Any?): KotlinNothingValueException {
        // Default-argument call of fail: bit 1 of the mask leaves the position to the reader
        if ((mask and 2) != 0) reader.fail(s) else reader.fail(s, position)
        return KotlinNothingValueException()
    }
}
