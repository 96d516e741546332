/*
 * Holds a Kotlin type together with an index and a nullable flag.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

open class TypeInfo(open val type: KotlinType, val index: Int, val isNullable: Boolean)
