/*
 * Opens a URL with an ACTION_VIEW intent, and only logs a warning when no context is supplied.
 */
package app.alerts

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging.Logger

class BrowserLauncher {
  fun startBrowser(context: Context?, url: String) {
    context?.let {
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } ?: run {
      Logger.warn("startBrowser failed because context is null.")
    }
  }
}
