package com.selridex.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.DeepLinkModule
import app.deeplink2.UrlHandler
import com.selridex.app.App
import javax.inject.Inject

/**
 * Opened by a link: hands the link to the UrlHandler, which opens the matching tab or the browser
 * and then finishes this activity. Without a link there is nothing to open.
 */
class DeepLinkHandlerActivity : AppCompatActivity() {

    @Inject
    lateinit var urlHandler: UrlHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().component.bindSubcomponent11(DeepLinkModule(this)).inject(this)
        val url = intent?.dataString
        if (url != null) {
            urlHandler.handle(url)
        } else {
            finish()
        }
    }
}
