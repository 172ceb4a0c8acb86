package app.servicenotification.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ServiceNotification
import app.ui.extensions.BrowserLauncher
import app.ui.extensions.letAll2OrElse
import app.ui.extensions.setImageTintRes
import app.notifications.PriorityColors
import app.network.requestsize.ClickTracer

/**
 * Adapter for service notifications
 * @param context the context
 */
class ServiceNotificationAdapter(
    context: Context,
    notifications: List<ServiceNotification>
) : ArrayAdapter<ServiceNotification>(context, 0, notifications) {

    /**
     * Populates a view with notifications data
     * @param view Required view
     * @param item A [ServiceNotification]
     */
    private fun bindNotification(view: View, item: ServiceNotification) {
        // sets the message details
        view.findViewById<TextView?>(R.id.tvTitle)?.apply {
            this.text = item.title
        }
        view.findViewById<TextView?>(R.id.tvBody)?.apply {
            this.text = item.body
        }
        // prepares the icon colour
        view.findViewById<ImageView?>(R.id.ivWarning)?.apply {
            this.setImageTintRes(PriorityColors.colorFor(item.priority))
        }
        // sets the tag details
        val tagButton = view.findViewById<TextView>(R.id.tvLabel)!!
        // The first lambda gets the call-to-action title and URL; the trailing one hides the
        // button. Visibility is set in both branches because a recycled row keeps the previous
        // item's state.
        letAll2OrElse(
            item.cta,
            item.redirectionUrl, { title, url ->
                tagButton.visibility = View.VISIBLE
                tagButton.text = title
                // sets the on click event if a url exists
                tagButton.setOnClickListener { clickedView ->
                    openLinkWithTrace(view, url, clickedView)
                }
            }) {
            tagButton.visibility = View.GONE
        }
    }

    /**
     * Opens the link between the start and stop calls of the [ClickTracer].
     */
    private fun openLinkWithTrace(view: View, url: String, clickedView: View) {
        // stop() sits in finally so the trace is closed even when opening the link throws.
        ClickTracer.start(clickedView)
        try {
            openLink(view, url)
        } finally {
            ClickTracer.stop()
        }
    }

    private fun openLink(view: View, url: String) {
        val context = view.context
        BrowserLauncher.openUrl(
            context, url
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; otherwise the row is inflated against the parent for its
        // layout params but not attached, since the list attaches it.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_notification, parent, false)
        getItem(position)?.let { listItem -> bindNotification(view, listItem) }
        return view
    }

}
