/*
 * Binds a notification row by filling title and body, tinting the icon by priority, and showing a
 * call-to-action only when both CTA text and redirection URL exist. A CTA tap goes through
 * handleLinkClick, which wraps opening the URL in the click tracer's enter and exit calls.
 */
package app.selvodor.servicecard

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ui.extensions.BrowserLauncher
import app.ui.extensions.letAll2OrElse
import app.ui.extensions.resolveThemeAttributeId
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.setImageTintRes
import com.avantiwestcoast.R
import app.notifications.PriorityColors
import recycler.BaseViewHolder
import servicedata.NotificationItem

class NotificationViewHolder(itemView: View) : BaseViewHolder<NotificationItem>(itemView) {

    override fun bind(data: NotificationItem) {
        val notification = data.notification
        itemView.apply {
            // The background comes from the theme's colorSurface attribute rather than a fixed
            // colour.
            setBackgroundColorRes(itemView.context.resolveThemeAttributeId(R.attr.colorSurface))

            findViewById<TextView>(ViewIds.NOTIFICATION_TITLE)!!.text = notification.title
            findViewById<TextView>(ViewIds.NOTIFICATION_DESCRIPTION)!!.text = notification.body
            findViewById<AppCompatImageView>(
                ViewIds.NOTIFICATION_ICON
            )!!.setImageTintRes(PriorityColors.colorFor(notification.priority))

            // The first lambda runs with both values when cta and redirectionUrl are present,
            // otherwise the second; a notification with CTA text but no URL gets no button.
            letAll2OrElse(
                notification.cta, notification.redirectionUrl,
                { cta, url ->
                    findViewById<TextView>(ViewIds.NOTIFICATION_CTA)!!.visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.NOTIFICATION_CTA)!!.text = cta
                    findViewById<TextView>(ViewIds.NOTIFICATION_CTA)!!.setOnClickListener {
                        handleLinkClick(url, it)
                    }
                },
                {
                    // Hiding is explicit because a recycled view may still show the CTA of an
                    // earlier notification.
                    findViewById<TextView>(ViewIds.NOTIFICATION_CTA)!!.visibility = View.GONE
                }
            )
        }
    }

    // Surrounds the click handling with the tracer's enter/exit calls.
    private fun handleLinkClick(url: String, view: View) {
        ClickTracer.enter(view)
        try {
            openLink(url, view)
        } finally {
            // exit sits in finally so it runs even when opening the link throws.
            ClickTracer.exit()
        }
    }

    private fun openLink(url: String, v: View) =
        BrowserLauncher.launch(itemView.context, url)
}
