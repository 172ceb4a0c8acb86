package app.ui.extensions

import android.content.Context

/**
 * Opens a link in the device browser from a list row; the three names are the forms the rows
 * call, all handing over to app.alerts.BrowserLauncher.
 */
object BrowserLauncher {
    fun launch(context: Context?, url: String) = app.alerts.BrowserLauncher().startBrowser(context, url)

    fun open(context: Context?, url: String) = launch(context, url)

    fun openUrl(context: Context?, url: String) = launch(context, url)
}
