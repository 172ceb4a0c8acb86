/*
 * Two-page real-time view built from a ViewPager, with a departures flipper at position 0 and an
 * arrivals flipper at position 1. The pager is linked to a TabLayout so the tabs follow the pages.
 * TrainRealTimeView calls are fanned out to one or both flippers, and page changes go to whatever
 * listeners setOnPageChangeListener adds. The constructors must run initView before any other
 * call, because every method uses the flippers it creates.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.DepartureBoard;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.realtime2.TrainDecoratorCallback;
import app.realtime2.TrainRealTimePagerAdapter;
import app.realtime2.TrainRealTimeView;

public class TrainRealTimeTabbedView extends FrameLayout implements TrainRealTimeView {

    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.trainRealTimeTabLayout) TabLayout mTabLayout;
    private TrainRealTimePagerAdapter pagerAdapter;
    private TrainRealTimeViewFlipper departuresFlipper;
    private TrainRealTimeViewFlipper arrivalsFlipper;

    public TrainRealTimeTabbedView(Context context) {
        super(context);
        initView();
    }

    public TrainRealTimeTabbedView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_train_real_time_information_tabs, this);
        ButterKnife.bind(this);

        pagerAdapter = new TrainRealTimePagerAdapter();

        departuresFlipper = new TrainRealTimeViewFlipper(getContext());
        arrivalsFlipper = new TrainRealTimeViewFlipper(getContext());
        // Only the second flipper is marked as the arrival board, so the same flipper class can
        // render both kinds of board.
        arrivalsFlipper.setIsArrivalBoard(true);

        List<View> views = new ArrayList<>();
        views.add(departuresFlipper);
        views.add(arrivalsFlipper);
        // The list order fixes the page positions, departures at 0 and arrivals at 1, which the
        // presentation's onPageSelected relies on.
        pagerAdapter.setViews(views);
        mViewPager.setAdapter(pagerAdapter);
        // Once linked, the tabs take their titles and selection from the pager and its adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showLoading() {
        departuresFlipper.showLoading();
        arrivalsFlipper.showLoading();
    }

    @Override
    public void hideLoading() {
        // Only the arrivals flipper is moved to its error-or-empty state here; the departures
        // flipper stays as it was.
        arrivalsFlipper.showErrorOrEmpty();
    }

    @Override
    public void setTrainRealTimeDecoratorAdapterCallback(TrainDecoratorCallback callback) {
        departuresFlipper.setTrainRealTimeDecoratorAdapterCallback(callback);
        arrivalsFlipper.setTrainRealTimeDecoratorAdapterCallback(callback);
    }

    @Override
    public void setArrivalsData(DepartureBoard departures) {
        arrivalsFlipper.setData(departures);
    }

    @Override
    public void setDeparturesData(DepartureBoard departures) {
        departuresFlipper.setData(departures);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // addOnPageChangeListener adds rather than replaces, so each call registers one more
        // listener.
        mViewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void showError() {
        departuresFlipper.showNetworkError();
        arrivalsFlipper.showNetworkError();
    }

    @Override
    public void showContent() {
        // Only the departures page switches to child 1, its content page; the arrivals page keeps
        // its current child.
        departuresFlipper.mViewFlipper.setDisplayedChild(1);
    }

    @Override
    public void showEmptyState() {
        // Only the departures page is moved to the empty state.
        departuresFlipper.showErrorOrEmpty();
    }

}
