package unit

/** Float equality and hashing that agree with each other (bitwise, as Float.equals does). */
object FloatMath {
    fun isEqual(a: Float, b: Float): Boolean = java.lang.Float.compare(a, b) == 0

    fun hash(value: Float): Int = java.lang.Float.floatToIntBits(value)
}
