package base

import android.content.Context

/**
 * Installs the app's secondary dex files. From Android 5.0 the runtime loads all of an app's dex
 * files itself, and the app's minimum is above that, so there is nothing left to install.
 */
object MultiDexHelper {
    @JvmStatic
    fun install(context: Context) = Unit
}
