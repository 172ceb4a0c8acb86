/*
 * Binds TicketsPresentationImpl's pager and tab layout fields from a root view by their ids, and
 * clears them again on unbind.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.google.android.material.tabs.TabLayout;

public class TicketsPresentationImpl_ViewBinding implements Unbinder {
  private TicketsPresentationImpl target;

  public TicketsPresentationImpl_ViewBinding(TicketsPresentationImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or its view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ticketsViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ticketsTabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TicketsPresentationImpl target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
