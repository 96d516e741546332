/*
 * Maps a Java class to its descriptor string from the desc extension, through one shared instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

class ClassDescriptorMapper : Function1<Class<*>, String> {

    override fun invoke(clazz: Class<*>): String {
        return clazz.desc
    }

    companion object {

        val descriptorMapper = ClassDescriptorMapper()
    }
}
