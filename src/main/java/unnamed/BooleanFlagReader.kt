/*
 * Reads one boolean flag from a packed Int; a null field throws NullPointerException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object BooleanFlagReader {
    @JvmStatic
    fun readBooleanFlag(field: Flags.BooleanFlagField?, flags: Int, context: String?): Boolean {
        return field!!.get(flags)
    }
}
