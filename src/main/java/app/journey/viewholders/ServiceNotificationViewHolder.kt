/*
 * For ServiceNotificationViewData, this row sets a surface-coloured background, the title and body
 * text, and a warning icon tinted by the notification's priority. It then hands cta and
 * redirectionUrl to letAll2OrElse. The first lambda there shows the call-to-action, and the second
 * lambda hides it. Tapping the shown call-to-action opens redirectionUrl through BrowserLauncher,
 * wrapped in ClickTracer enter and exit calls.
 */
package app.journey.viewholders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.selvodor.list.TicketSelectionViewData
import app.notifications.PriorityColors
import app.ui.extensions.BrowserLauncher
import app.ui.extensions.letAll2OrElse
import app.ui.extensions.resolveThemeAttributeId
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.setImageTintRes
import com.avantiwestcoast.R

internal class ServiceNotificationViewHolder(itemView: View) : app.journey.viewholders.ItemViewHolder(itemView) {

    override fun bind(data: TicketSelectionViewData) {
        if (data is TicketSelectionViewData.ServiceNotificationViewData) {
            val notification = data.notification
            // The colorSurface theme attribute is resolved to a resource id before it is applied
            // as the background.
            itemView.setBackgroundColorRes(
                itemView.context.resolveThemeAttributeId(R.attr.colorSurface)
            )
            itemView.findViewById<TextView>(ViewIds.tvTitle)!!.apply {
                text = notification.title
            }
            itemView.findViewById<TextView>(ViewIds.tvBody)!!.apply {
                text = notification.body
            }
            itemView.findViewById<AppCompatImageView>(ViewIds.ivWarning)!!.apply {
                // The tint resource is chosen by PriorityColors from the notification's priority.
                setImageTintRes(PriorityColors.colorFor(notification.priority))
            }
            letAll2OrElse(notification.cta, notification.redirectionUrl,
                { cta, redirectionUrl ->
                    itemView.findViewById<TextView>(ViewIds.tvCta)!!.apply {
                        visibility = View.VISIBLE
                        text = cta
                        // The url captured here is the one from this binding, so a reused row
                        // opens the url of its current data.
                        setOnClickListener { view -> onClick(view, redirectionUrl) }
                    }
                },
                {
                    // Setting GONE on this path matters for reused rows, which could otherwise
                    // keep the visible text and listener from an earlier notification.
                    itemView.findViewById<TextView>(ViewIds.tvCta)!!.apply {
                        visibility = View.GONE
                    }
                })
        }
    }

    private fun openUrl(url: String) {
        itemView.context.let { context ->
            BrowserLauncher.launch(context, url)
        }
    }

    private fun onClick(view: View, url: String) {
        ClickTracer.onClickEnter(view)
        // Exit runs in finally, so tracing is closed even if launching the browser throws.
        try {
            openUrl(url)
        } finally {
            ClickTracer.onClickExit()
        }
    }
}
