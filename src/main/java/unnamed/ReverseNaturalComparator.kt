package unnamed

object ReverseNaturalComparator : Comparator<Comparable<Any?>> {

    /**
     * Returns the natural order instead of wrapping this comparator again.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return naturalOrder()
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }
}
