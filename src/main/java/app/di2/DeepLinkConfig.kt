/*
 * Supplies the ScreenTarget whose target class is DeepLinkHandlerActivity;
 * AppModule.provideDeepLinkConfig builds one per injection.
 */
package app.di2

import com.selridex.deeplink.DeepLinkHandlerActivity
import login.flow.ScreenTarget

class DeepLinkConfig : ScreenTarget {
    override val title: String get() = ""

    override val targetClass: Class<*> get() = DeepLinkHandlerActivity::class.java
}
