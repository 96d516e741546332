/*
 * Presents a Kotlin Random as a java.util.Random by forwarding each generator method to impl, so
 * impl produces all the values. Seeding is refused after construction.
 */
package unnamed

import java.util.Random

class KotlinRandomAdapter(val impl: kotlin.random.Random) : Random() {

    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * Becomes true on the constructor's seeding call, and any setSeed after that throws
     * UnsupportedOperationException.
     */
    var seedSet = false

    /**
     * Inherited Random methods that build on next(bits) therefore also draw from impl.
     */
    override fun next(bits: Int): Int = impl.nextBits(bits)
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextBytes(bytes: ByteArray) {
        impl.nextBytes(bytes)
    }
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(bound: Int): Int = impl.nextInt(bound)
    override fun nextLong(): Long = impl.nextLong()

    override fun setSeed(seed: Long) {
        // The first call comes from the java.util.Random constructor and is accepted.
        if (!seedSet) seedSet = true else throw UnsupportedOperationException("Setting seed is not supported.")
    }
}
