/*
 * Adds no members to TypeReferenceBase and cannot be instantiated directly.
 */
package unnamed;

public abstract class TypeReference<T> extends TypeReferenceBase<T> {

}
