package dorradex

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewUrlOverrideClient(private val onUrlChange: (String) -> Unit) : WebViewClient() {
    // Reports every requested URL instead of letting the WebView navigate to it.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request is reported as the string "null".
        onUrlChange(request?.url.toString())
        return true
    }
}
