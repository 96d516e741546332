package unnamed

object ReverseNaturalComparator : Comparator<Comparable<Any?>> {

    /**
     * Returns NaturalOrderComparator instead of wrapping this comparator again.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }
}
