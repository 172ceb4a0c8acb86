package app.gallania.headers

/** The header variations the components screen shows: title only, with sub text, highlighted and selected. */
class HeaderProvider {
    fun items(): List<HeaderVariation> = listOf(
        HeaderVariation(text = "Header"),
        HeaderVariation(text = "Header", subText = "Sub text"),
        HeaderVariation(text = "Header", subText = "Highlighted sub text", isSubTextHighlighted = true),
        HeaderVariation(text = "Header", subText = "Sub text", isChecked = true)
    )
}
