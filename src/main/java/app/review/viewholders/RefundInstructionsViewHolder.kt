/*
 * Renders refund instructions with Compose inside the item view. Each bind replaces the
 * ComposeView's content with a padded column holding two spannable texts, the refund destination
 * text and the contact text, separated by the theme's item spacing.
 */
package app.review.viewholders

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderViewData
import app.ticketdetails.TicketDetailsView
import app.ui.adapter.BaseViewHolder
import app.ui.text.SpannableText
import compose.theme.RailTheme

class RefundInstructionsViewHolder(
    itemView: View,
    private val listener: TicketDetailsView
) : BaseViewHolder<ReviewOrderViewData.RefundInstructionsData>(itemView) {

    override fun bind(data: ReviewOrderViewData.RefundInstructionsData) {
        val composeView = itemView.findViewById<ComposeView>(ViewIds.refundInstructionsComposeView)!!
        // setContent is called on every bind, so the composition reflects the data of the latest
        // bind rather than the first item bound to this holder.
        composeView.setContent {
            Column(
                modifier = Modifier.padding(RailTheme.dimensions.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Both texts share the h4 style recoloured to the theme's text colour, and the
                // span style map from the data styles parts of each string.
                SpannableText(
                    modifier = Modifier.fillMaxWidth(),
                    text = data.refundToText,
                    textStyle = RailTheme.typography.h4.copy(color = RailTheme.colors.text),
                    spanStyleMap = data.refundToSpanStyles
                )

                // The vertical gap between the two texts comes from the theme's itemSpacing
                // dimension.
                Spacer(
                    modifier = Modifier.height(RailTheme.dimensions.itemSpacing)
                )

                SpannableText(
                    modifier = Modifier.fillMaxWidth(),
                    text = data.refundContactText,
                    textStyle = RailTheme.typography.h4.copy(color = RailTheme.colors.text),
                    spanStyleMap = data.refundContactSpanStyles
                )
            }
        }
    }
}
