package formatting

import android.content.res.Resources
import com.avantiwestcoast.R

/**
 * The passengers of a search as the ticket screens head them, e.g. "2 adults, 1 child, 1 discount
 * card"; a count of zero is left out.
 */
fun formatPassengerCount(resources: Resources, adults: Int, children: Int, railcards: Int): String =
    listOf(
        R.plurals.passengers_adults to adults,
        R.plurals.passengers_children to children,
        R.plurals.passengers_braroza to railcards
    ).filter { it.second > 0 }
        .joinToString(", ") { (plural, count) -> resources.getQuantityString(plural, count, count) }
