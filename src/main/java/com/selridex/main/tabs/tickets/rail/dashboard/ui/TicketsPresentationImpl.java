/*
 * Drives a tabbed tickets screen: a ViewPager fed by the injected SearchPagerAdapter and a
 * TabLayout mirroring its pages. onViewCreated binds both views and wires their listeners, so it
 * has to run before handleBackPressed, showSecondTab or setCurrentPageEnabled, which all read the
 * pager. The static BottomBarHostActivity.ticketsTabPosition picks the opening tab once and is
 * then reset.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.main.controller.BottomBarHostActivity;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseFragment;
import app.base.BackInterceptor;

import app.tickets.ui.TicketsListener;

import mytickets2.WalletFragment;

import search2.SearchPagerAdapter;
import search2.TicketsPresentation;

import app.network.requestsize.ClickTracer;

public class TicketsPresentationImpl implements TicketsPresentation {

    private final SearchPagerAdapter pagerAdapter;
    private final TicketsListener navigator;
    @BindView(R.id.ticketsViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ticketsTabLayout)
    TabLayout mTabLayout;

    public TicketsPresentationImpl(TicketsListener navigator,
                                   SearchPagerAdapter pagerAdapter) {
        this.navigator = navigator;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills mViewPager and mTabLayout from the view; every later line and method relies on
        // them.
        ButterKnife.bind(this, view);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ClickTracer.enter(position);
                // Paired with the enter call, so exit still runs when the cast or a fragment call
                // throws.
                try {
                    // Throws ClassCastException if the page's fragment is not a BaseFragment.
                    BaseFragment fragment = (BaseFragment) pagerAdapter.getFragment(position);
                    navigator.showError(fragment.getFragmentTag());
                    fragment.onHiddenChanged(false);
                } finally {
                    ClickTracer.exit();
                }
            }
        });
        // Done after setAdapter, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // The stored value is offset by one, so a stored 0 selects tab 1. getTabAt gives null for
        // an index past the last tab, and then nothing is selected and the static keeps its value.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(BottomBarHostActivity.ticketsTabPosition + 1);
        if (selectedTab != null) {
            selectedTab.select();
            Fragment fragment = pagerAdapter.getFragment(selectedTab.getPosition());
            if (fragment instanceof WalletFragment) {
                ((WalletFragment) fragment).refreshWhenVisible();
            }
            // Reset so later views open on tab 1 unless the static is set again.
            BottomBarHostActivity.ticketsTabPosition = 0;
        }
        // Added after the initial select, so that select does not reach onUserStateChanged.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = pagerAdapter.getFragment(tab.getPosition());
                if (fragment instanceof WalletFragment) {
                    ((WalletFragment) fragment).onUserStateChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean handleBackPressed() {
        Fragment fragment = pagerAdapter.getFragment(mViewPager.getCurrentItem());
        // Only a current page that is a BackInterceptor may consume the press; false leaves it to
        // the caller.
        if (fragment instanceof BackInterceptor) {
            return ((BackInterceptor) fragment).consumeBackPress();
        }
        return false;
    }

    @Override
    public void showSecondTab() {
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setCurrentPageEnabled(boolean enabled) {
        pagerAdapter.notifyHiddenChanged(enabled,
                mViewPager.getCurrentItem());
    }

}
