/*
 * Stateless singleton that has the shape of a no-argument Function0 with an Any result.
 */
package unnamed

object UnimplementedSupertypeSupplier :Function0<kotlin.Any>
{
    override fun invoke(): kotlin.Any = TODO("Java type for supertype")
}
