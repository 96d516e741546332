/*
 * Exposes Class.getComponentType as a function value; non-array classes map to null.
 */
package unnamed

val ComponentTypeReference: (Class<*>) -> Class<*>? = Class<*>::getComponentType
