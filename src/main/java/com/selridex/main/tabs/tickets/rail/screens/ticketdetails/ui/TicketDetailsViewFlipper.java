/*
 * Renders one ticket's details as a RecyclerView list inside a ViewFlipper, or switches to an
 * error/empty state. initViews inflates the layout, binds the child views and prepares two
 * adapters, a standard one and a season one. setData and setDataSeason each attach their own
 * adapter and flip to the list child. They then turn the TicketDetailsResult's TicketDetails into
 * an ordered list of title/value TicketDetail rows and refresh the adapter. showErrorOrEmpty flips
 * to the error child. Whichever of these runs last decides what is visible and which adapter the
 * list uses.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.ticketdetails.TicketDetails;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetail;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailsViewFlipper extends FrameLayout {

    @BindView(R.id.loaderView)
    ProgressBar mLoaderView;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.errorOrEmptyText)
    TextView mErrorOrEmptyText;

    @BindView(R.id.errorOrEmptyView)
    RelativeLayout mErrorOrEmptyView;

    @BindView(R.id.ticketDetailsRecyclerView)
    RecyclerView mTicketDetailsRecyclerView;

    /**
     * Both adapters live for the view's lifetime. Each data call points the RecyclerView at one or
     * the other, so the list never shows both at once.
     */
    private TicketDetailsAdapter adapter;
    private TicketDetailsSeasonAdapter seasonAdapter;

    public TicketDetailsViewFlipper(Context context) {
        super(context);
        initViews();
    }

    public TicketDetailsViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TicketDetailsViewFlipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_flipper_ticket_details, this);
        ButterKnife.bind(this);
        adapter = new TicketDetailsAdapter();
        seasonAdapter = new TicketDetailsSeasonAdapter();
        // Fixed size tells RecyclerView that adapter content changes don't alter its own
        // dimensions, so refreshes need not remeasure it.
        mTicketDetailsRecyclerView.setHasFixedSize(true);
        mTicketDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Expects model and model.getData() to be non-null, since both are dereferenced directly. The
     * first two rows are always added, which keeps positions 0 and 1 stable. Row 0 holds
     * restriction text with a null title, and row 1 holds the ticket name or a blank pair.
     */
    public void setData(TicketDetailsResult model) {
        mTicketDetailsRecyclerView.setAdapter(adapter);
        // Index 1 is the flipper's second child. The list is shown before rows are built, and the
        // refresh at the end fills it.
        mViewFlipper.setDisplayedChild(1);
        TicketDetails pageModel = model.getData();

        List<TicketDetail> ticketDetails = new ArrayList<>();

        // Restriction message
        if (pageModel.getRestrictionMessages() != null && !pageModel.getRestrictionMessages().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Messages are joined with no separator, so ["A.", "B."] becomes "A.B." in one row.
            for (int i = 0; i < pageModel.getRestrictionMessages().size(); i++) {
                stringBuilder.append(pageModel.getRestrictionMessages().get(i));
            }
            ticketDetails.add(new TicketDetail(null, stringBuilder.toString()));
        } else {
            // An empty restriction row is still added so that the row positions stay fixed.
            ticketDetails.add(new TicketDetail(null, ""));
        }

        // Ticket name
        if (!TextUtils.isEmpty(pageModel.getTicketName())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_name), pageModel.getTicketName()));
        } else {
            // A blank title and value keep the name row in place when the ticket has no name.
            ticketDetails.add(new TicketDetail("", ""));
        }

        // Route description
        if (pageModel.getRouteDescription() != null && !pageModel.getRouteDescription().isEmpty()) {
                ticketDetails.add(new TicketDetail(null, pageModel.getRouteDescription()));
        }

        // Ticket description
        if (!TextUtils.isEmpty(pageModel.getTicketDescription())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_description), pageModel.getTicketDescription()));
        }

        // Discounts
        if (!TextUtils.isEmpty(pageModel.getDiscounts())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_discounts), pageModel.getDiscounts()));
        }

        // Refunds
        if (!TextUtils.isEmpty(pageModel.getRefunds())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_refunds), pageModel.getRefunds()));
        }

        // Changes
        if (!TextUtils.isEmpty(pageModel.getChanges())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_changes), pageModel.getChanges()));
        }

        // Break of journey
        if (!TextUtils.isEmpty(pageModel.getBreakOfJourneyOutward())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_break_of_journey_outward), pageModel.getBreakOfJourneyOutward()));
        }

        // Booking deadline
        if (!TextUtils.isEmpty(pageModel.getBookingDeadline())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_booking_deadline), pageModel.getBookingDeadline()));
        }

        // Refresh after handing over the new list so the attached RecyclerView redraws every row.
        adapter.setDetails(ticketDetails);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the season list. Only the name row is guaranteed, at position 0. The other rows
     * follow a different order from setData, add availability, sleepers, validity, conditions and
     * train operator, and include no restriction or route rows.
     */
    public void setDataSeason(TicketDetailsResult model) {
        mTicketDetailsRecyclerView.setAdapter(seasonAdapter);
        mViewFlipper.setDisplayedChild(1);
        TicketDetails pageModel = model.getData();
        List<TicketDetail> ticketDetails = new ArrayList<>();

        // Ticket name
        if (!TextUtils.isEmpty(pageModel.getTicketName())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_name), pageModel.getTicketName()));
        } else {
            ticketDetails.add(new TicketDetail("", ""));
        }

        // Ticket description
        if (!TextUtils.isEmpty(pageModel.getTicketDescription())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_description), pageModel.getTicketDescription()));
        }

        // Availability
        if (!TextUtils.isEmpty(pageModel.getAvailability())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_availability), pageModel.getAvailability()));
        }

        // Booking deadline
        if (!TextUtils.isEmpty(pageModel.getBookingDeadline())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_booking_deadline), pageModel.getBookingDeadline()));
        }

        // Discounts
        if (!TextUtils.isEmpty(pageModel.getDiscounts())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_discounts), pageModel.getDiscounts()));
        }

        // Refunds
        if (!TextUtils.isEmpty(pageModel.getRefunds())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_refunds), pageModel.getRefunds()));
        }

        // Changes
        if (!TextUtils.isEmpty(pageModel.getChanges())) {
            // Season changes use their own label, ticket_details_changes_season, rather than the
            // standard changes label.
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_changes_season), pageModel.getChanges()));
        }

        // Sleepers
        if (!TextUtils.isEmpty(pageModel.getSleepers())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_sleepers), pageModel.getSleepers()));
        }

        // Validity
        if (!TextUtils.isEmpty(pageModel.getValidity())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_validity), pageModel.getValidity()));
        }

        // Conditions
        if (!TextUtils.isEmpty(pageModel.getConditions())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_conditions), pageModel.getConditions()));
        }

        // Train Operator
        if (!TextUtils.isEmpty(pageModel.getTrainOperator())) {
            ticketDetails.add(new TicketDetail(getContext().getString(R.string.ticket_details_train_operator), pageModel.getTrainOperator()));
        }

        // seasonAdapter was attached at the start of this method, so refreshing it updates the
        // visible list.
        seasonAdapter.setDetails(ticketDetails);
        seasonAdapter.notifyDataSetChanged();
    }

    public void showErrorOrEmpty() {
        // Index 2 is the flipper's third child. A later setData or setDataSeason flips back to
        // child 1.
        mViewFlipper.setDisplayedChild(2);
    }
}
