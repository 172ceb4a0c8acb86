/*
 * Binds UrlHandler to a DeepLinkHandler built around the activity passed in when the module is
 * created.
 */
package app.deeplink

import app.deeplink2.DeepLinkHandler
import app.deeplink2.UrlHandler
import com.selridex.deeplink.DeepLinkHandlerActivity
import dagger.Module
import dagger.Provides

@Module
class DeepLinkModule(private val activity: DeepLinkHandlerActivity) {

    @Provides
    fun getPresenter(): UrlHandler = DeepLinkHandler(activity)
}
