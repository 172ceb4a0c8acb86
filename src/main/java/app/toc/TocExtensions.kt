package app.toc

import android.content.Context
import app.ui.util.TocType
import com.avantiwestcoast.R

/** True when this operator name is the app's own train company (toc_long_name, any case). */
fun String.isCurrentToc(context: Context): Boolean =
    equals(context.getString(R.string.toc_long_name), ignoreCase = true)

/**
 * All operators the app's own company: EXCLUSIVELY_CURRENT_TOC; some of them: CURRENT_TOC_PLUS_OTHERS;
 * none: NOT_CURRENT_TOC.
 */
fun List<String>.toTocType(context: Context): TocType = when {
    all { it.isCurrentToc(context) } -> TocType.EXCLUSIVELY_CURRENT_TOC
    any { it.isCurrentToc(context) } -> TocType.CURRENT_TOC_PLUS_OTHERS
    else -> TocType.NOT_CURRENT_TOC
}
