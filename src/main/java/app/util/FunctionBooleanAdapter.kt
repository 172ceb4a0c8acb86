/*
 * Adapts a no-argument function to OnNavigateUpListener; its result must be a Boolean.
 */
package app.util

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.functions.Function0

class FunctionBooleanAdapter(private val block: Function0<*>) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = block.invoke() as Boolean
}
