package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Maps an orientation sensor angle (0 to 359 degrees) to the nearest quarter turn: 0 at 0 degrees,
 * 1 at 90, 2 at 180 and 3 at 270.
 */
class ResponseMapper2 : Function<Int, Int> {
    override fun apply(degrees: Int): Int = ((degrees + 45) / 90) % 4

    companion object {
        @JvmField
        val orientationMapper = ResponseMapper2()
    }
}
