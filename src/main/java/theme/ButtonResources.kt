package theme

import com.avantiwestcoast.R

/** Theme attributes for the link button tint and the headline colours. */
object ButtonResources {
    val defaultTint = R.attr.colorPrimary
    val headlinePrimaryColor = R.attr.colorPrimary
    val headlineSecondaryColor = R.attr.colorSecondary
}
