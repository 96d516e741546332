/*
 * Converts Java reflection types into Kotlin reflection and serialization forms.
 * toClassLiteralValue strips array dimensions and maps the innermost class to a Kotlin ClassId.
 * visitAnnotationArguments reads each annotation method's value and feeds it to an argument
 * visitor, using toClassLiteralValue for class values and recursing into nested annotations.
 * serializerForType builds a KSerializer for Class, ParameterizedType, GenericArrayType or
 * WildcardType, resolving element and type-argument serializers through the given module. The
 * companion also holds one shared instance typed as zzqq.
 */
package unnamed

import com.google.android.gms.internal.cast.zzqq

import java.lang.annotation.Annotation
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.isEnumClassOrSpecializedEnumEntryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * The class adds no members of its own; all work is in static companion functions.
 */
class ReflectTypeConverter : zzqq {
    companion object {
        /**
         * A single shared instance, exposed as a static field for Java callers.
         */
        @JvmField
        val instance: zzqq = ReflectTypeConverter()

        /**
         * Example: int[][] unwraps twice to int, so arrayDimensions is 2. The innermost dimension
         * then folds into kotlin.IntArray, giving (IntArray, 1). String[] gives (kotlin.String,
         * 1).
         */
        @JvmStatic
        fun toClassLiteralValue(klass: Class<*>): ClassLiteralValue {
            var arrayDimensions = 0
            var currentClass: Class<*> = klass
            while (currentClass.isArray) {
                ++arrayDimensions
                currentClass = currentClass.componentType
            }

            var classId: ClassId
            if (currentClass.isPrimitive) {
                // Java void has no Kotlin primitive, so it becomes Unit.
                if (currentClass == Void.TYPE) {
                    classId = ClassId.topLevel(KotlinBuiltIns.FQ_NAMES.unit.toSafe())
                } else {
                    val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
                    // A primitive array's innermost dimension becomes a primitive array type such
                    // as IntArray, which uses up one counted dimension.
                    if (arrayDimensions > 0) {
                        classId = ClassId.topLevel(primitiveType.arrayTypeFqName)
                        --arrayDimensions
                    } else {
                        classId = ClassId.topLevel(primitiveType.typeFqName)
                    }
                }
            } else {
                classId = currentClass.classId
                // Java classes with a Kotlin counterpart, such as java.lang.String to
                // kotlin.String, are replaced by it; all other classes keep their own ClassId.
                classId = JavaToKotlinClassMap.mapJavaToKotlin(classId.asSingleFqName()) ?: classId
            }
            return ClassLiteralValue(classId, arrayDimensions)
        }

        /**
         * Reduces a Type to an erased KClass. Parameterized types use the raw type, wildcards
         * their first upper bound, and generic arrays their component type. So List<String>[]
         * yields List's KClass, not an array class.
         */
        @JvmStatic
        fun toKClass(type: java.lang.reflect.Type): KClass<*> = when (type) {
            is KClass<*> -> type
            is Class<*> -> type.kotlin
            is ParameterizedType -> toKClass(type.rawType)
            is WildcardType -> toKClass(type.upperBounds.first())
            is GenericArrayType -> toKClass(type.genericComponentType)
            else -> throw IllegalArgumentException("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is $type ${type.javaClass.kotlin}")
        }

        /**
         * Each declared method of annotationClass is invoked on annotation to get one argument.
         * The argument is dispatched by the runtime class of its value, and the visitor is closed
         * once all arguments are visited.
         */
        @JvmStatic
        fun visitAnnotationArguments(
            binaryClass: KotlinJvmBinaryClass.AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            annotationClass.declaredMethods.forEach { method ->
                val result = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    // An inaccessible method is skipped, and the remaining arguments are still
                    // visited.
                    return@forEach
                }
                val name = Name.identifier(method.name)

                when (val type = result.javaClass) {
                    Class::class.java -> binaryClass.visitClassLiteral(name, toClassLiteralValue(result as Class<*>))
                    in ReflectKotlinClassKt.a -> binaryClass.visit(name, result)
                    else -> {
                        when {
                            type.isEnumClassOrSpecializedEnumEntryClass -> {
                                // Enum constants with their own bodies are instances of an
                                // anonymous subclass, so the enum's ClassId is taken from the
                                // enclosing class.
                                val classId = if (type.isEnum) type.classId else type.enclosingClass.classId
                                binaryClass.visitEnum(name, classId, Name.identifier((result as Enum<*>).name))
                            }

                            Annotation::class.java.isAssignableFrom(type) -> {
                                // A runtime annotation instance is a proxy whose interface is the
                                // annotation type; single throws unless there is exactly one
                                // interface.
                                val annClass = type.interfaces!!.single()
                                val v = binaryClass.visitAnnotation(name, annClass.classId)
                                // When the visitor returns null, the nested annotation's arguments
                                // are not visited.
                                if (v != null) visitAnnotationArguments(v, result as Annotation, annClass)
                            }

                            type.isArray -> {
                                val v = binaryClass.visitArray(name)
                                if (v != null) {
                                    val elementType = type.componentType

                                    // Array elements are visited by component type: enums by name,
                                    // Class values as class literals, and anything else passed
                                    // as-is.
                                    when {
                                        elementType.isEnum -> {
                                            val enumClassId = elementType.classId
                                            result as Array<*>
                                            result.forEach { entry -> v.visitEnum(enumClassId, Name.identifier((entry as Enum<*>).name)) }
                                        }

                                        elementType == Class::class.java -> {
                                            result as Array<*>
                                            result.forEach { clazz -> v.visitClassLiteral(toClassLiteralValue(clazz as Class<*>)) }
                                        }

                                        else -> {
                                            result as Array<*>
                                            result.forEach { elem -> v.visit(elem) }
                                        }
                                    }
                                    // Only array visitors that were actually returned receive
                                    // visitEnd.
                                    v.visitEnd()
                                }
                            }

                            else -> throw UnsupportedOperationException("Unsupported annotation argument value ($type): $result")
                        }
                    }
                }
            }
            // Closes this visitor after all of its arguments. Nested annotation visitors are
            // closed by their own recursive call.
            binaryClass.visitEnd()
        }

        /**
         * Resolves a serializer for a Java reflection type. When [failOnMissingTypeArgSerializer] is false,
         * a missing serializer for an element or type argument yields null instead of an exception.
         */
        @JvmStatic
        fun serializerForType(module: SerializersModule, type: Type, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any>? {
            // Wildcards recurse on their first upper bound with failing forced on, so a missing
            // serializer there throws even when the caller passed false. Example:
            // List<Array<String>> resolves Array<String> through the module, then wraps the result
            // in ListSerializer.
            return when (type) {
                is GenericArrayType -> {
                    var gat = type.genericComponentType
                    // A wildcard component is narrowed to its first upper bound before lookup.
                    if (gat is WildcardType) {
                        gat = gat.upperBounds.first()
                    }
                    val elementSerializer = if (failOnMissingTypeArgSerializer) {
                        module.serializer(gat) as KSerializer<Any>
                    } else {
                        module.serializerOrNull(gat) ?: return null
                    }
                    // Only parameterized or KClass component types get an element KClass; any
                    // other component raises IllegalStateException through error.
                    val kClass = when (gat) {
                        is ParameterizedType -> gat.rawType.let { it as Class<Any> }.kotlin
                        is KClass<*> -> gat as KClass<Any>
                        else -> error("unsupported type in GenericArray: ${gat::class.java.kotlin}")
                    }
                    ArraySerializer(kClass, elementSerializer) as KSerializer<Any>
                }

                is Class<*> -> if (type.isArray) {
                    // For a class array such as String[], the component's serializer is wrapped in
                    // ArraySerializer together with the component's KClass.
                    val elementClass = type.componentType
                    val elementSerializer = if (failOnMissingTypeArgSerializer) {
                        module.serializer(elementClass) as KSerializer<Any>
                    } else {
                        module.serializerOrNull(elementClass) ?: return null
                    }
                    val kClass = elementClass.kotlin as KClass<Any>
                    ArraySerializer(kClass, elementSerializer) as KSerializer<Any>
                } else {
                    val rootClass = type.kotlin as KClass<Any>
                    // A non-array class tries its own serializer first and then the module's
                    // contextual one. The result can be null even when failing is on.
                    rootClass.serializerOrNull() ?: module.getContextual(rootClass)
                }

                is ParameterizedType -> {
                    val rootClass = type.rawType.let { it as Class<*> }
                    val typeArguments = type.actualTypeArguments
                    // When failing is off, a missing argument serializer returns null from
                    // serializerForType itself, because the return inside map's lambda is
                    // non-local.
                    val args = typeArguments.map { typeArgument ->
                        if (failOnMissingTypeArgSerializer) {
                            module.serializer(typeArgument) as KSerializer<Any>
                        } else {
                            module.serializerOrNull(typeArgument) ?: return null
                        }
                    }
                    when {
                        // Set is tested before the Collection check, because a Set is also a
                        // Collection and would otherwise get a ListSerializer. Classes matching
                        // none of these try a serializer built from the argument serializers, then
                        // their own serializer, then the module's contextual one.
                        Set::class.java.isAssignableFrom(rootClass) -> SetSerializer(args[0]) as KSerializer<Any>
                        // Any other Collection, such as a Queue, is serialized as a list.
                        List::class.java.isAssignableFrom(rootClass) || Collection::class.java.isAssignableFrom(rootClass) -> ListSerializer(args[0]) as KSerializer<Any>
                        Map::class.java.isAssignableFrom(rootClass) -> MapSerializer(args[0], args[1]) as KSerializer<Any>
                        Map.Entry::class.java.isAssignableFrom(rootClass) -> MapEntrySerializer(args[0], args[1]) as KSerializer<Any>
                        Pair::class.java.isAssignableFrom(rootClass) -> PairSerializer(args[0], args[1]) as KSerializer<Any>
                        // Each branch indexes args directly, so the type must supply at least as
                        // many arguments as that branch reads.
                        Triple::class.java.isAssignableFrom(rootClass) -> TripleSerializer(args[0], args[1], args[2]) as KSerializer<Any>
                        else -> (rootClass.kotlin.constructSerializerForGivenTypeArgs(*args.map { it as KSerializer<Any?> }.toTypedArray()) as KSerializer<Any>?)
                            ?: ((rootClass.kotlin as KClass<Any>).serializerOrNull() ?: module.getContextual(rootClass.kotlin as KClass<Any>))
                    }
                }

                is WildcardType -> serializerForType(module, type.upperBounds.first(), true)
                else -> throw IllegalArgumentException("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is $type ${type.javaClass.kotlin}")
            }
        }
    }
}
