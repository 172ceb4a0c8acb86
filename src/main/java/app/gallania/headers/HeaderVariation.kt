package app.gallania.headers

/** One sample set of texts and selection that PreviewHeader draws its sub headers with. */
data class HeaderVariation(
    val text: String,
    val subText: String? = null,
    val isSubTextHighlighted: Boolean = false,
    val isChecked: Boolean = false
)
