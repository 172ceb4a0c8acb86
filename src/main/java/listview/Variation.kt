package listview

import androidx.annotation.DrawableRes

/** One sample row that PreviewListItem draws in each list item style. */
data class Variation(
    val headline: String,
    val supporting: String? = null,
    val enabled: Boolean = false,
    @DrawableRes val icon: Int? = null
)
