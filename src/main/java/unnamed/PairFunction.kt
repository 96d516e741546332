/*
 * A shared two-argument function that packs its arguments into a Pair, in the same order.
 */
package unnamed

val PairFunction = object : Function2<Any?, Any?, Pair<Any?, Any?>>{
    override fun invoke(p1: Any?, p2: Any?) = p1 to p2
}
