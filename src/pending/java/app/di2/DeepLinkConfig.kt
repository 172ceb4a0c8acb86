package app.di2

import com.selridex.deeplink.DeepLinkHandlerActivity
import login.flow.ScreenTarget

class DeepLinkConfig : ScreenTarget {
    override fun getTitle(): String = ""

    /**
     * Always routes to DeepLinkHandlerActivity.
     */
    override fun getTargetClass(): Class<*>? = DeepLinkHandlerActivity::class.java
}
