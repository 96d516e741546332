/*
 * Property reference that reads isSuspendFunctionType from an UnwrappedType, and reports the name,
 * owner and JVM signature that Kotlin reflection shows for it. The companion keeps one shared
 * instance.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt
import kotlin.reflect.jvm.internal.impl.builtins.isSuspendFunctionType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class SuspendFunctionTypeProperty : PropertyReference1() {

    companion object {

        val property: KProperty1<Any?, Any?> = SuspendFunctionTypeProperty()
    }

    override fun get(obj: Any?): Any? {
        // A receiver that is not an UnwrappedType throws ClassCastException.
        return (obj as UnwrappedType).isSuspendFunctionType
    }

    override fun getName(): String {
        return "isSuspendFunctionType"
    }

    override fun getOwner(): KDeclarationContainer {
        // The owner is the package facade of FunctionTypesKt, under the module name
        // deserialization.
        return Reflection.getOrCreateKotlinPackage(FunctionTypesKt::class.java, "deserialization")
    }

    override fun getSignature(): String {
        return "isSuspendFunctionType(Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }
}
