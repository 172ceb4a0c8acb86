/*
 * Binds a service notification row: its title, its body, a warning icon tinted by the
 * notification's priority, and a call-to-action link that may be shown or hidden. letAll2OrElse
 * receives the cta text and redirection URL and runs either the first block, which shows and wires
 * the link, or the trailing block, which hides it. Tapping the link opens the URL through
 * BrowserLauncher, wrapped in ClickTracer enter and exit calls. Any other view data is only
 * logged.
 */
package app.journey.summary

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ui.extensions.BrowserLauncher
import app.ui.extensions.letAll2OrElse
import app.ui.extensions.setImageTintRes
import logging.Logger2
import app.notifications.PriorityColors

class ServiceNotificationViewHolder(
    itemView: View
) : JourneySummaryViewHolder(itemView) {

    override fun bind(journeySummaryAdapterData: JourneySummaryViewData) {

        when (journeySummaryAdapterData) {
            is JourneySummaryViewData.NotificationViewData -> {
                val notification = journeySummaryAdapterData.notification
                itemView.findViewById<TextView>(ViewIds.notificationTitle)!!.text = notification.title
                itemView.findViewById<TextView>(ViewIds.notificationBody)!!.text = notification.body

                // icon tint
                val view = itemView.findViewById<AppCompatImageView>(ViewIds.ivWarning)!!
                // The priority maps to a colour resource through PriorityColors.colorFor, which
                // setImageTintRes applies as the icon tint.
                view.setImageTintRes(PriorityColors.colorFor(notification.priority))

                // The hide branch matters because the same holder may have shown a link for an
                // earlier notification; without it that link would stay visible.
                letAll2OrElse(notification.cta, notification.redirectionUrl, { title, url ->
                    itemView.findViewById<TextView>(ViewIds.notificationCta)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.notificationCta)!!.text = title
                    itemView.findViewById<TextView>(ViewIds.notificationCta)!!.setOnClickListener {
                        ClickTracer.onClickEnter(it)
                        // The finally block makes onClickExit run even when opening the browser
                        // throws, so every onClickEnter is paired with an exit.
                        try {
                            itemView.context.also { context ->
                                BrowserLauncher.open(context, url)
                            }
                        } finally {
                            ClickTracer.onClickExit()
                        }
                    }
                }) {
                    itemView.findViewById<TextView>(ViewIds.notificationCta)!!.visibility = View.GONE
                }
            }

            else -> Logger2.log("Data is wrong type for this view. (${this::class.java.simpleName})")
        }
    }
}
