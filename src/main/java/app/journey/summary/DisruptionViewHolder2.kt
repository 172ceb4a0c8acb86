/*
 * Fills one disruption card in the journey summary list from the Leg inside a DisruptionViewData.
 * Holders are recycled, so bind first clears the click listener and the more-info label. It then
 * picks one of three layouts: a fixed bus replacement warning, the first NRE notice with an
 * optional link, or the leg's disruption details with a default message when they are empty. Each
 * branch writes the title text and sets the visibility of the time, description, additional-info
 * and reason fields, so nothing from an earlier binding leaks through.
 */
package app.journey.summary

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.Leg
import logging.Logger2
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R.id as ViewIds

class DisruptionViewHolder2(itemView: View) : JourneySummaryViewHolder(itemView) {
    override fun bind(journeySummaryAdapterData: JourneySummaryViewData) {
        // Only DisruptionViewData is handled; any other subtype is logged and the view keeps
        // whatever it showed before.
        if (journeySummaryAdapterData is JourneySummaryViewData.DisruptionViewData) {
            val data: JourneySummaryViewData.DisruptionViewData = journeySummaryAdapterData
            val leg: Leg = data.leg

            with(itemView) {
                // An earlier NRE binding may have left a listener and a visible more-info label;
                // only the NRE branch with a non-empty URL turns them back on.
                findViewById<LinearLayout>(ViewIds.disruptionContainer)!!.setOnClickListener(null)
                findViewById<TextView>(ViewIds.disruptionMoreInfo)?.setVisibility(GONE)

                // Branch order sets priority: the bus replacement flag wins over notices, and
                // notices win over disruption info. The bus card uses two fixed strings and hides
                // the other fields.
                if (leg.isHasBusReplacement) {
                    val disruptionTitle = findViewById<TextView>(ViewIds.disruptionTitle)!!
                    disruptionTitle.text =
                        disruptionTitle.context.getString(R.string.disruption_bus_replacement_warning)

                    val disruptionTime = findViewById<TextView>(ViewIds.disruptionTime)!!
                    disruptionTime.text =
                        disruptionTime.context.getString(R.string.disruption_bus_replacement_details)
                    findViewById<TextView>(ViewIds.disruptionTime)!!.setVisibility(VISIBLE)

                    // Hide other items
                    findViewById<TextView>(ViewIds.disruptionDescription)!!.setVisibility(GONE)
                    findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.setVisibility(GONE)
                    findViewById<TextView>(ViewIds.disruptionReason)!!.setVisibility(GONE)
                } else if (leg.hasNreNotices()) {
                    // Only the first notice is shown, but the adapter gives each notice its own
                    // Leg, so in practice each card holds exactly one.
                    val nreNotice = leg.nreNotices.get(0)
                    // Destructuring is positional: the third, fourth and fifth components become
                    // heading, URL and description, so reordering the notice's properties would
                    // silently swap them.
                    val (_, _, heading, url, description) = nreNotice

                    findViewById<TextView>(ViewIds.disruptionTitle)!!.text = heading

                    // Hide the timing when it is an NRE
                    findViewById<TextView>(ViewIds.disruptionTime)!!.setVisibility(GONE)

                    findViewById<TextView>(ViewIds.disruptionDescription)!!.text = description
                    findViewById<TextView>(ViewIds.disruptionDescription)!!.setVisibility(VISIBLE)
                    // Hide the additional information
                    findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.setVisibility(GONE)
                    // Hide the disruption reason
                    findViewById<TextView>(ViewIds.disruptionReason)!!.setVisibility(GONE)

                    if (url.isNotEmpty()) {
                        findViewById<TextView>(ViewIds.disruptionMoreInfo)!!.setVisibility(VISIBLE)
                        // ClickTracer.end sits in finally, so the trace is closed even if opening
                        // the link throws.
                        findViewById<LinearLayout>(ViewIds.disruptionContainer)
                            .setOnClickListener { v -> ClickTracer.begin(v); try { openNoticeUrl(url, v) } finally { ClickTracer.end() } }
                    }
                } else {
                    val disruptionInfo = leg.disruptionInfo

                    // trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters, so " Leeds\n" becomes "Leeds" before both names are formatted
                    // into the title.
                    findViewById<TextView>(ViewIds.disruptionTitle)!!.text =
                        findViewById<TextView>(ViewIds.disruptionTitle)!!.context.resources.getString(R.string.disruption_title_info,
                            leg.departureLocation.trim { it <= ' ' }, leg.arrivalLocation.trim { it <= ' ' })

                    // Details are shown only when disruptionInfo exists and at least one of its
                    // four strings is non-empty. Each field is then shown or hidden on its own, so
                    // an entry with only a reason yields a card with just the reason visible.
                    if (disruptionInfo != null &&
                        (!disruptionInfo.delayAdditionalInformation.isNullOrEmpty()
                            || !disruptionInfo.delayDescription.isNullOrEmpty()
                            || !disruptionInfo.delayPublished.isNullOrEmpty()
                            || !disruptionInfo.disruptionReason.isNullOrEmpty())
                    ) {
                        if (disruptionInfo.delayPublished.isNullOrEmpty()) {
                            findViewById<TextView>(ViewIds.disruptionTime)!!.setVisibility(GONE)
                        } else {
                            findViewById<TextView>(ViewIds.disruptionTime)!!.text =
                                disruptionInfo.delayPublished
                            findViewById<TextView>(ViewIds.disruptionTime)!!.setVisibility(VISIBLE)
                        }

                        if (disruptionInfo.delayDescription.isNullOrEmpty()) {
                            findViewById<TextView>(ViewIds.disruptionDescription)!!.setVisibility(GONE)
                        } else {
                            findViewById<TextView>(ViewIds.disruptionDescription)!!.text =
                                disruptionInfo.delayDescription
                            findViewById<TextView>(ViewIds.disruptionDescription)!!.setVisibility(VISIBLE)
                        }

                        if (disruptionInfo.delayAdditionalInformation.isNullOrEmpty()) {
                            findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.setVisibility(GONE)
                        } else {
                            findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.text =
                                disruptionInfo.delayAdditionalInformation
                            findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.setVisibility(VISIBLE)
                        }

                        if (disruptionInfo.disruptionReason.isNullOrEmpty()) {
                            findViewById<TextView>(ViewIds.disruptionReason)!!.setVisibility(GONE)
                        } else {
                            findViewById<TextView>(ViewIds.disruptionReason)!!.text =
                                disruptionInfo.disruptionReason
                            findViewById<TextView>(ViewIds.disruptionReason)!!.setVisibility(VISIBLE)
                        }
                    } else {
                        // Reached when disruptionInfo is null or all four strings are null or
                        // empty; the default message is placed in the time field.
                        val disruptionTime = findViewById<TextView>(ViewIds.disruptionTime)!!
                        disruptionTime.text =
                            disruptionTime.context.resources.getString(R.string.default_disruption_text)
                        findViewById<TextView>(ViewIds.disruptionTime)!!.setVisibility(VISIBLE)
                        // Hide other items
                        findViewById<TextView>(ViewIds.disruptionDescription)!!.setVisibility(GONE)
                        findViewById<TextView>(ViewIds.disruptionAdditionalInfo)!!.setVisibility(GONE)
                        findViewById<TextView>(ViewIds.disruptionReason)!!.setVisibility(GONE)
                    }
                }
            }
        } else {
            Logger2.error("Data is wrong type for this view. (" + javaClass.simpleName + ")")
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent started from the tapped view's context. An error
     * such as no app handling the link is swallowed, so the tap simply does nothing.
     */
    private fun openNoticeUrl(noticeUrl: String, v: View) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.setData(Uri.parse(noticeUrl))
            v.context.startActivity(i)
        } catch (e: Exception) {
            // Failures to open the link are ignored
        }
    }

}
