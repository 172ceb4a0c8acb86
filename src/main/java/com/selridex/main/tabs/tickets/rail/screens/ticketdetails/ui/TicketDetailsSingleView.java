/*
 * Shows one ticket's details in a single TicketDetailsViewFlipper, and implements
 * TicketDetailsChildView so it accepts the same calls as the tabbed variant. Construction inflates
 * the layout and binds mDeparturesView. After that, only first-slot calls reach the flipper.
 * Second-slot calls and page-change listeners are accepted and dropped.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

import java.util.Arrays;

import ticketdetails.TicketDetailsChildView;

public class TicketDetailsSingleView extends FrameLayout implements TicketDetailsChildView {

    @BindView(R.id.departuresView)
    TicketDetailsViewFlipper mDeparturesView;

    public TicketDetailsSingleView(Context context) {
        super(context);
        initViews();
    }

    public TicketDetailsSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflation must come before binding, because ButterKnife.bind looks up departuresView
        // among the children this call adds.
        inflate(getContext(), R.layout.view_train_ticket_details_information_departures, this);
        ButterKnife.bind(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Ignore this
    }

    @Override
    public void setFirstTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason) {
        String[] seasonTicketType = getResources().getStringArray(R.array.ticket_details_season_ticket_types);
        // Season rendering needs both conditions. For example, a ticketType listed in
        // ticket_details_season_ticket_types with isSeason false still goes to the standard
        // setData list.
        if (Arrays.asList(seasonTicketType).contains(ticketType) && isSeason) {
            mDeparturesView.setDataSeason(data);
        } else {
            mDeparturesView.setData(data);
        }
    }

    @Override
    public void setSecondTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason) {
        // Ignore this
    }

    @Override
    public void showSecondErrorOrEmpty() {
        // Ignore this
    }

    @Override
    public void showFirstErrorOrEmpty() {
        // Only the first slot exists here, so an error for it flips the single flipper to its
        // error/empty state.
        mDeparturesView.showErrorOrEmpty();
    }
}
