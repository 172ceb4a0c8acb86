package geometry

/**
 * A size packed into one Long: width in the high 32 bits and height in the low 32 bits, each the
 * bits of a Float.
 */
object SizeUtils {
    fun width(packed: Long): Float = java.lang.Float.intBitsToFloat((packed ushr 32).toInt())

    fun height(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())

    /** The smaller side, which a percent corner is measured against. */
    fun dimension(packed: Long): Float = minOf(width(packed), height(packed))
}
