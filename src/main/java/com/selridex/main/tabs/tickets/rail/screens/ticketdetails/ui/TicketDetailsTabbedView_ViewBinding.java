/*
 * Binds and releases the tab layout and pager fields of TicketDetailsTabbedView. The constructor
 * looks each required view up by id in source, and unbind nulls them.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.google.android.material.tabs.TabLayout;

public class TicketDetailsTabbedView_ViewBinding implements Unbinder {
    private TicketDetailsTabbedView target;

    public TicketDetailsTabbedView_ViewBinding(TicketDetailsTabbedView target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.trainRealTimeTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TicketDetailsTabbedView target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws rather than
        // repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
