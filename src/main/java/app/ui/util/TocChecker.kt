package app.ui.util

import android.content.Context
import app.config.ResourceProvider
import app.toc.isCurrentToc
import app.toc.toTocType
import com.avantiwestcoast.R

/** Tells whether operator names are the app's own train company (toc_long_name, any case). */
object TocChecker {

    fun isCurrentToc(operator: String, context: Context): Boolean = operator.isCurrentToc(context)

    fun isToc(operator: String?, resources: ResourceProvider): Boolean =
        operator.equals(resources.getString(R.string.toc_long_name), ignoreCase = true)

    /** Null when there are no operators to check. */
    fun getTocType(operators: List<String>, context: Context): TocType? =
        if (operators.isEmpty()) null else operators.toTocType(context)

    fun check(operators: List<String>, context: Context): TocType? = getTocType(operators, context)
}
