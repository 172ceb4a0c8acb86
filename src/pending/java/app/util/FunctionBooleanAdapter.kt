package app.util

import l3.d_2
import x00.a_2

class FunctionBooleanAdapter(private val block: a_2) : d_2.c_2 {
    /**
     * The cast throws if the block returns null or a non-Boolean value.
     */
    override fun a(): Boolean = block.invoke() as Boolean
}
