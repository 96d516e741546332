/*
 * On each invoke, asks the evaluator in scope's components for the constant initializer of field,
 * using its property descriptor, and returns that nullable result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

class JavaPropertyInitializerSupplier(
    private val scope: LazyJavaScope,
    private val field: JavaField,
    private val descriptor: PropertyDescriptorImpl
    ) :Function0<Any?>
{
    override fun invoke(): Any?  {
        return scope.c.components.javaPropertyInitializerEvaluator.getInitializerConstant(field, descriptor)
    }
}
