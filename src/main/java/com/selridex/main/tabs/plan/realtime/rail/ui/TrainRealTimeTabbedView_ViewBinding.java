/*
 * Assigns the tab layout and view pager of a TrainRealTimeTabbedView by view id, and clears both
 * fields again on unbind.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Train real time tabbed view binding
 */
public class TrainRealTimeTabbedView_ViewBinding implements Unbinder {
    private TrainRealTimeTabbedView target;

    public TrainRealTimeTabbedView_ViewBinding(TrainRealTimeTabbedView target, View source) {
        this.target = target;
        // Fails with the quoted field name when no view with this id and type exists under source.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.trainRealTimeTabLayout,
                "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'",
                ViewPager.class);
    }

    @Override
    public void unbind() {
        TrainRealTimeTabbedView target = this.target;
        // Works once per binding: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
