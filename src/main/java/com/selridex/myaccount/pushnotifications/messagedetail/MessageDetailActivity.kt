package com.selridex.myaccount.pushnotifications.messagedetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di2.SecureActivity
import com.avantiwestcoast.R
import dagger.android.AndroidInjection
import pushnotifications.messages.MessageDetailView
import pushnotifications.messages.MessageLinkPresenter
import javax.inject.Inject

/**
 * One inbox message: its page (the message's url) in a web view, titled with the message's title;
 * the bar's back arrow closes it.
 * Opening it marks the message read; a link tapped in the page opens inside the app when it is one
 * of the app's own links, else in the browser.
 */
class MessageDetailActivity : SecureActivity(), MessageDetailView {

    @Inject
    lateinit var presenter: MessageLinkPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        presenter.attachView(this)
        presenter.setMessageId(intent.getStringExtra(EXTRA_ID))
        findViewById<WebView>(R.id.message_detail_web_view)!!.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    presenter.handleLink(request.url.toString())
                    return true
                }
            }
            intent.getStringExtra(EXTRA_URL)?.let { loadUrl(it) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun navigateTo(targetClass: Class<*>, title: String) {
        startActivity(Intent(this, targetClass).setData(Uri.parse(title)))
    }

    override fun showExternalLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Builds the intent that opens a message: (context, id, url, title, opened from a notification). */
    class IntentFactory @Inject constructor() : (Context, String, String, String?, Boolean) -> Intent {
        override fun invoke(context: Context, id: String, url: String, title: String?, fromNotification: Boolean): Intent =
            newIntent(context, id, url, title).putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
    }

    companion object {
        private const val EXTRA_ID = "message_id"
        private const val EXTRA_URL = "message_url"
        private const val EXTRA_TITLE = "message_title"
        private const val EXTRA_FROM_NOTIFICATION = "from_notification"

        fun newIntent(context: Context, id: String, url: String, title: String?): Intent =
            Intent(context, MessageDetailActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
