package extensions

import androidx.fragment.app.Fragment
import app.ui.extensions.openUrl as openInBrowser

/** Opens [url] in the browser from [fragment]'s screen. */
fun openUrl(fragment: Fragment, url: String) = fragment.openInBrowser(url)
