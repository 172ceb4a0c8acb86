/*
 * Routes an incoming URL either to a tab of MainHostActivity or to an external ACTION_VIEW intent.
 * In both cases it then finishes the hosting activity.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.selridex.main.controller.MainHostActivity
import java.util.Locale

class DeepLinkHandler(private val activity: AppCompatActivity) : UrlHandler {

    private val tabIndexes: Map<String, Int> = mapOf(
            Pair("plan", 0),
            Pair("tickets", 1),
            Pair("livetimes", 2),
            Pair("info", 4),
            Pair("settings", 6)
    )

    override fun handle(url: String) {
        val uri = Uri.parse(url)
        val index = tabIndexes[uri.host?.lowercase(Locale.ENGLISH)]
        if (index != null) {
            openTab(index)
        } else {
            openExternal(uri)
        }
        activity.finish()
    }

    fun openTab(index: Int) {
        MainHostActivity.startWithTab(activity, index)
    }

    fun openExternal(uri: Uri) {
        val externalUrl = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(externalUrl)
    }


}
