/*
 * Shows two tickets' details as pages of a ViewPager linked to a TabLayout, with one
 * TicketDetailsViewFlipper per page. Construction inflates the layout, binds the tab layout and
 * pager, then builds both flippers and hands them to the pager adapter. After that, the
 * TicketDetailsChildView calls route first-slot data and errors to page 0 and second-slot ones to
 * page 1. Each call separately chooses season or standard rendering.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ticketdetails.TicketDetailsChildView;
import ticketdetails.TicketDetailsPagerAdapter;

public class TicketDetailsTabbedView extends FrameLayout implements TicketDetailsChildView {

    @BindView(R.id.trainRealTimeTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The adapter and both page views are created once in initViews and kept for the view's
     * lifetime. firstFlipper is page 0 and secondFlipper is page 1.
     */
    private TicketDetailsPagerAdapter pagerAdapter;
    private TicketDetailsViewFlipper firstFlipper;
    private TicketDetailsViewFlipper secondFlipper;

    public TicketDetailsTabbedView(Context context) {
        super(context);
        initViews();
    }

    public TicketDetailsTabbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_train_ticket_details_information_tabs, this);
        ButterKnife.bind(this);
        pagerAdapter = new TicketDetailsPagerAdapter();
        firstFlipper = new TicketDetailsViewFlipper(getContext());
        secondFlipper = new TicketDetailsViewFlipper(getContext());
        List<View> pages = new ArrayList<>();
        pages.add(firstFlipper);
        pages.add(secondFlipper);
        // The list order fixes which flipper becomes which page, so swapping these adds would swap
        // where first and second ticket data appear.
        pagerAdapter.setViews(pages);
        mViewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, so the tab layout can mirror the pager's two pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Listeners are added, not replaced, so each call registers one more listener.
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void setFirstTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason) {
        String[] seasonTicketType = getResources().getStringArray(R.array.ticket_details_season_ticket_types);
        // Season rendering requires both a listed ticketType and isSeason true. Otherwise the
        // standard list is built.
        if (Arrays.asList(seasonTicketType).contains(ticketType) && isSeason) {
            firstFlipper.setDataSeason(data);
        } else {
            firstFlipper.setData(data);
        }
    }

    @Override
    public void setSecondTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason) {
        String[] seasonTicketType = getResources().getStringArray(R.array.ticket_details_season_ticket_types);
        // Same rule as the first slot, applied to the second page only.
        if (Arrays.asList(seasonTicketType).contains(ticketType) && isSeason) {
            secondFlipper.setDataSeason(data);
        } else {
            secondFlipper.setData(data);
        }
    }

    @Override
    public void showSecondErrorOrEmpty() {
        secondFlipper.showErrorOrEmpty();
    }

    @Override
    public void showFirstErrorOrEmpty() {
        firstFlipper.showErrorOrEmpty();
    }
}
