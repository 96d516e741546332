/*
 * Type info whose exactType is the same SimpleType it was built with.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SimpleTypeProjection(val type: SimpleType, index: Int, hasQuestionMark: Boolean) : TypeInfo(type, index, hasQuestionMark) {
    override val exactType: KotlinType
        get() = type
}
