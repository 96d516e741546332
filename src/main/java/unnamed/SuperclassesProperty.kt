/*
 * Exposes KClass.superclasses, the classes of the direct supertypes, as a property reference
 * usable as a function.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.superclasses

val SuperclassesProperty: KProperty1<KClass<*>, List<KClass<*>>> = KClass<*>::superclasses
