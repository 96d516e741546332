/*
 * Wraps a deferred call that copies descriptor with an empty resolver cache and classDescriptor;
 * nothing runs until invoke, and each invoke repeats the call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor

class JavaClassCopyLambda(val descriptor: LazyJavaClassDescriptor, val classDescriptor: ClassDescriptor) : () -> ClassDescriptor {

    override fun invoke(): ClassDescriptor {
        return descriptor.copy(JavaResolverCache.EMPTY, classDescriptor)
    }
}
