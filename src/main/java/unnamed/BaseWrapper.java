/*
 * Declares an abstract generic subtype of BaseCollection that adds no members of its own.
 */
package unnamed;

public abstract class BaseWrapper<E> extends BaseCollection<E> {
}
