package app.links

import android.net.Uri

/** Tells the app's own links (opened inside the app) from outside ones. */
object LinkMatcher {
    /** The link's scheme is the app's link title (the deep-link scheme), case aside. */
    fun matchesTitle(link: String, title: String): Boolean =
        Uri.parse(link).scheme?.equals(title, ignoreCase = true) == true

    /** The link has a scheme and a host to route by. */
    fun isWellFormed(link: String): Boolean {
        val uri = Uri.parse(link)
        return !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
    }
}
