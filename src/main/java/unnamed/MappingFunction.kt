/*
 * Applies one of three conversions, picked by the variant, and the companion object exposes one
 * shared instance for each.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.android.network.json.DeviceJson
import jp.co.weltalin.gyao.android.network.mapper.DeviceMapper

class MappingFunction(
  val variant: Int
) : Function<Any, Any> {
  override fun apply(t: Any) = when (variant) {
      0 ->
          (t as List<DeviceJson>).map { j -> DeviceMapper(j) }
      // The value -1 maps to 0 and every other number passes through, so -1 gives 0 and 5 gives 5.
      1 -> when (val n = t as Int) {
          -1 -> 0
          else -> n
      }
      else -> !(t as Boolean)
  }

  companion object {
    @JvmField
    val deviceListMapper =
        MappingFunction(0)
    @JvmField
    val zeroIfMinusOne =
        MappingFunction(1)
    @JvmField
    val negation =
        MappingFunction(2)
  }
}
