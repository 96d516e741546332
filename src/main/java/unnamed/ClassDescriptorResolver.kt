/*
 * Resolves a class index from serialized type metadata to a class descriptor by asking the
 * not-found-classes component, passing one type-argument count for each nesting level of the
 * class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.outerType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

class ClassDescriptorResolver(
    private val typeDeserializer: TypeDeserializer,
    private val type: ProtoBuf.Type
) : (Int) -> ClassDescriptor {

    override fun invoke(index: Int): ClassDescriptor {

        var classId: ClassId = typeDeserializer.d.nameResolver.getClassId(
            index
        )

        // Counts run innermost first: the given type, then each outer type from the type table.
        // For example, Outer<A>.Inner<B, C> gives [2, 1].
        val argsStack = generateSequence(type) { it ->
            it.outerType(typeDeserializer.d.typeTable)
        }.map { it.argumentCount }.toMutableList()

        // Counts the class and each enclosing class, so A.B.C gives 3.
        val nestingLevel = generateSequence(classId) {
            it.outerClassId
        }.count()

        // Outer classes without recorded type arguments get zero arguments.
        while (argsStack.size < nestingLevel) { argsStack.add(0) }

        return (typeDeserializer.d.components.notFoundClasses.getClass(classId, argsStack))
    }
}
