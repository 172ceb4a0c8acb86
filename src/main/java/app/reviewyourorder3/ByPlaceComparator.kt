package app.reviewyourorder3

// ties are broken by the second value of the pairs
class ByPlaceComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        // Throws ClassCastException unless both values are Pairs with comparable second elements.
        return if (result == 0) compareValues((o1 as Pair<*, *>).second as Comparable<*>?, (o2 as Pair<*, *>).second as Comparable<*>?) else result
    }
}
