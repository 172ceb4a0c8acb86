package app.reviewyourorder3

// ties are broken by the first value of the pairs
class ByCoachComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        // Throws ClassCastException unless both values are Pairs with comparable first elements.
        return if (result == 0) compareValues((o1 as Pair<*, *>).first as Comparable<*>?, (o2 as Pair<*, *>).first as Comparable<*>?) else result
    }
}
