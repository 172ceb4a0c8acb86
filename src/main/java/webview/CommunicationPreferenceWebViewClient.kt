package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.calrenia.SeatSelectionPresenter

/**
 * The web view client of the communication preferences widget. The widget reports what happens in
 * it (loaded, option changed, submitted, failed) by navigating to marker URLs; every navigation is
 * handed to the presenter, which decides, and none is loaded.
 */
class CommunicationPreferenceWebViewClient(
    private val presenter: SeatSelectionPresenter
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        presenter.validateInput(request.url.toString())

    override fun onPageFinished(view: WebView, url: String?) {
        presenter.onSeatsLoaded()
    }
}
