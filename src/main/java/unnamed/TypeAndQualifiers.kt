/*
 * Pairs a Kotlin type with optional default Java qualifiers; toString labels it
 * TypeAndDefaultQualifiers.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.types.KotlinType

data class TypeAndQualifiers(val type: KotlinType, val defaultQualifiers: JavaTypeQualifiers?) {
    override fun toString() = "TypeAndDefaultQualifiers(type=$type, defaultQualifiers=$defaultQualifiers)"
}
