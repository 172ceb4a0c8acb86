@file:JvmName("FragmentExtensionsKt")

package app.ui.extensions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

/**
 * Fragments without a view are skipped when picking the last one. If none has a view, no
 * accessibility flag changes.
 */
fun FragmentManager.setupForAccessibility() = addOnBackStackChangedListener {
    val fragmentManager = this

    // Only the last fragment that has a view stays important for accessibility; the views of all other
    // fragments are set to IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
    val latestFragment: Fragment? =
        fragmentManager.fragments.lastOrNull { fragment -> fragment.view != null }

    latestFragment?.let { lastFragment ->
        fragmentManager.fragments.forEach { fragment ->
            if (fragment == lastFragment)
                // The last fragment is set back to YES, so a view hidden earlier becomes reachable
                // again once it is on top.
                fragment.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            else
                fragment.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        }
    }
}
