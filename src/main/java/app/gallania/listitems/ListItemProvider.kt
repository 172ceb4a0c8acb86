package app.gallania.listitems

import listview.Variation

/** The list item variations the components screen shows: one line, two lines, and the large row. */
class ListItemProvider {
    fun items(): List<Variation> = listOf(
        Variation(headline = "Headline"),
        Variation(headline = "Headline", supporting = "Supporting text"),
        Variation(headline = "Headline", supporting = "Supporting text", enabled = true)
    )
}
