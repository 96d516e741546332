/*
 * Maps a Kotlin type to the class descriptor behind its type constructor, or to null when that
 * classifier is not a class, such as a type parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ClassDescriptorExtractor : (KotlinType) -> ClassDescriptor? {

    override fun invoke(type: KotlinType): ClassDescriptor? {
        val declarationDescriptor: ClassifierDescriptor? = type.constructor.declarationDescriptor
        return declarationDescriptor as? ClassDescriptor
    }
}
