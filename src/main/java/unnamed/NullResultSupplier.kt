/*
 * A stateless singleton function that returns null on every call.
 */
package unnamed

object NullResultSupplier : () -> Any? {

    override fun invoke(): Any? = null
}
