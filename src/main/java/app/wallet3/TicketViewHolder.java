/*
 * Base for the wallet's row holders: a subclass implements bind and calls these helpers to set a
 * row's clickability, dimming, icon and status texts from a BaseTicket. Two switches in settings
 * steer most helpers: usesOrderStatus selects an order-status mode, and isRefundsEnabled turns on
 * refund-related states and texts. Several helpers change views only when their condition holds
 * and leave them as they were otherwise. A recycled holder therefore keeps earlier state unless
 * the subclass resets it, for instance with resetViews before applyOverlays.
 */
package app.wallet3;

import app.config.FlavourProvider;
import app.config.FeatureConfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ViewCollections;

import com.avantiwestcoast.R;
import com.selridex.app.model.TicketState;
import com.selridex.app.model.TicketStatus;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.RefundStatusKt;

import java.util.List;

public abstract class TicketViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * May be null, as FooterViewHolder passes; the apply helpers dereference settings, so a holder
     * built with null settings must not call them.
     */
    protected final FeatureConfig policy;
    protected final FlavourProvider settings;

    public TicketViewHolder(View itemView, FlavourProvider settings, FeatureConfig policy) {
        super(itemView);
        this.settings = settings;
        this.policy = policy;
    }

    public abstract void bind(T item);

    protected void resetViews(List<View> views) {
        ViewCollections.run(views, TicketViewHolder::resetView);
    }

    /**
     * Sets clickability in every branch, so a recycled row never keeps an old value. In
     * order-status mode a row is clickable only when it is not expired and its order status equals
     * the ACTIVE status. Otherwise an expired, amended or refund-blocked ticket is clickable only
     * when refundable and expired within the last 28 days, and any other ticket is clickable.
     */
    protected void applyClickable(BaseTicket ticket) {
        if (settings.usesOrderStatus()) {
            itemView.setClickable(!TicketState.EXPIRED.equals(ticket.getState()) &&
                    TicketStatus.ACTIVE.getStatus().equals(ticket.getOrderStatus()));
        } else {
            if (TicketState.EXPIRED.equals(ticket.getState()) || isExpiredOrNonRefundable(ticket) ||
                    ticket.isAmended()) {
                itemView.setClickable(ticket.isRefundable() && ticket.hasExpiredLessThanOr28DaysAgo());
            } else {
                itemView.setClickable(true);
            }
        }
    }

    /**
     * Checks only refund state, not expiry: true when refunds are enabled and the ticket is not
     * refundable.
     */
    protected boolean isExpiredOrNonRefundable(BaseTicket ticket) {
        return settings.isRefundsEnabled() && !ticket.isRefundable();
    }

    /**
     * Dims overlays to half alpha for expired or refund-blocked tickets, unless the mode is not
     * order-status and the ticket is refundable and expired within 28 days. Undimming runs after
     * dimming, so a view in both lists ends fully opaque; when the condition fails nothing is
     * touched.
     */
    protected void applyOverlays(List<View> overlays, List<View> firstLineViews, BaseTicket ticket) {
        if ((TicketState.EXPIRED.equals(ticket.getState()) || isExpiredOrNonRefundable(ticket))
                && (settings.usesOrderStatus() || !(ticket.isRefundable() &&
                ticket.hasExpiredLessThanOr28DaysAgo()))) {
            ViewCollections.run(overlays, TicketViewHolder::dimView);
            if (settings.isRefundsEnabled()) {
                ViewCollections.run(firstLineViews, TicketViewHolder::undimView);
            }
        }
    }

    /**
     * Shows the grey icon only in order-status mode for a non-expired ticket; every other case
     * hides it with GONE.
     */
    protected void applyImage(ImageView ticketImage, BaseTicket ticket, int greyIconResId) {
        if (settings.usesOrderStatus() && !TicketState.EXPIRED.equals(ticket.getState())) {
            ticketImage.setVisibility(View.VISIBLE);
            ticketImage.setImageResource(greyIconResId);
        } else {
            ticketImage.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only outside order-status mode for amended tickets, labelling them amended within 28
     * days of expiry and expired after that; otherwise both views are left untouched.
     */
    protected void applyBookingText(TextView ticketReference, TextView otherTextView, BaseTicket ticket) {
        if (!settings.usesOrderStatus() && ticket.isAmended()) {
            ticketReference.setText(itemView.getContext().getString(R.string.ticket_booking_reference_common,
                    ticket.getBookingReference()));
            ticketReference.setVisibility(View.VISIBLE);
            otherTextView.setVisibility(View.VISIBLE);
            if (ticket.hasExpiredLessThanOr28DaysAgo()) {
                otherTextView.setText(itemView.getContext().getString(R.string.ticket_order_status_amended));
            } else {
                otherTextView.setText(R.string.ticket_order_status_expired);
            }
        }
    }

    /**
     * With refunds enabled and an expired ticket, the reference is always shown, and the expired
     * label is added unless the ticket expired within 28 days and is not refundable.
     */
    protected void applyExpiredText(TextView ticketReference, TextView otherTextView, BaseTicket ticket) {
        if (settings.isRefundsEnabled() && TicketState.EXPIRED.equals(ticket.getState())) {
            ticketReference.setText(itemView.getContext().getString(R.string.ticket_booking_reference_common,
                    ticket.getBookingReference()));
            ticketReference.setVisibility(View.VISIBLE);
            if (!ticket.hasExpiredLessThanOr28DaysAgo() || ticket.isRefundable()) {
                otherTextView.setText(R.string.ticket_order_status_expired);
                otherTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With refunds disabled the views are left untouched; otherwise a non-refundable refund status
     * shows its description and the reference, and a refundable one hides both.
     */
    protected void applyRefundText(TextView ticketReference, TextView refundText, BaseTicket ticket) {
        if (settings.isRefundsEnabled()) {
            if (!RefundStatusKt.isRefundable(ticket.getRefundStatus())) {
                refundText.setText(RefundStatusKt.getDescription(ticket.getRefundStatus(), policy));
                refundText.setVisibility(View.VISIBLE);
                ticketReference.setText(itemView.getContext().getString(R.string.ticket_booking_reference_common,
                        ticket.getBookingReference()));
                ticketReference.setVisibility(View.VISIBLE);
            } else {
                refundText.setVisibility(View.GONE);
                ticketReference.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The unused index parameter matches the action signature that ViewCollections.run calls with
     * each view and its position.
     */
    private static void dimView(View overlay, int index) {
        overlay.setAlpha(0.5f);
    }

    private static void undimView(View overlay, int index) {
        overlay.setAlpha(1.0f);
    }

    private static void resetView(View view, int index) {
        view.setAlpha(1.0f);
    }

}
