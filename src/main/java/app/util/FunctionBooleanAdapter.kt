package app.util

import androidx.navigation.ui.AppBarConfiguration as d_2
import kotlin.jvm.functions.Function0 as a_2

class FunctionBooleanAdapter(private val block: a_2<*>) : d_2.OnNavigateUpListener {
    /**
     * The cast throws if the block returns null or a non-Boolean value.
     */
    override fun onNavigateUp(): Boolean = block.invoke() as Boolean
}
