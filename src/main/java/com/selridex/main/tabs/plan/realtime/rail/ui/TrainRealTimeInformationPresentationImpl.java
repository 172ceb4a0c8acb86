/*
 * Real-time train screen that swaps one of two board views into a content container and relays
 * data and state calls to it. hideEmptyMessage installs the tabbed departures/arrivals view, and
 * showArrivalsTab installs the single departures view. Until one of them runs, realTimeView is
 * null and every data or state call is ignored. Each state call also sets the visibility of the
 * "show unfiltered" text view from a flag that setRefreshing updates. Tab changes, row selections,
 * disruption taps and taps on that link all go on to the navigator.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.TrainDeparture;
import com.selridex.app.model.train.DepartureBoard;
import com.selridex.main.tabs.plan.realtime.common.ui.BaseRealTimeInformationPresentationImpl;

import java.util.List;

import app.network.requestsize.ClickTracer;
import app.realtime2.TrainDecoratorCallback;
import app.realtime2.TrainRealTimePresenterView;
import app.realtime2.TrainRealTimeView;
import navigation.RealTimeNavigator;

/**
 * The class is also its own decorator callback and page listener, so the views it creates report
 * back to it.
 */
public class TrainRealTimeInformationPresentationImpl extends BaseRealTimeInformationPresentationImpl
        implements TrainRealTimePresenterView, TrainDecoratorCallback, ViewPager.OnPageChangeListener {

    @BindView(R.id.realTimeContentContainer) ViewGroup mRealTimeContentContainer;
    @BindView(R.id.showUnfiltered) TextView mShowUnfiltered;
    private TrainRealTimeView realTimeView;
    private final RealTimeNavigator navigator;

    /**
     * The flag starts true, so state calls show the link until setRefreshing passes false.
     */
    private boolean unfilteredEnabled = true;

    public TrainRealTimeInformationPresentationImpl(RealTimeNavigator presenter,
                                                    Activity activity) {
        // The cast throws ClassCastException unless the activity is an AppCompatActivity;
        // presenter and navigator end up as the same RealTimeNavigator object.
        this.activity       = (AppCompatActivity) activity;
        this.presenter      = presenter;
        this.navigator      = presenter;
    }


    @Override
    public void showLoading() {
        if(realTimeView != null) {
            realTimeView.showLoading();
            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if(realTimeView != null) {
            realTimeView.hideLoading();
            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void setRefreshing(boolean isRefreshing) {
        unfilteredEnabled = isRefreshing;

        // This only hides the link straight away; a true value does not show it now, but it lets
        // the next state call show it.
        if(mShowUnfiltered.getVisibility() == View.VISIBLE && !isRefreshing) {
            mShowUnfiltered.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mLeavingOptionContainer is bound by the base class, so this line must run after
        // super.onViewCreated.
        mLeavingOptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyMessage() {
        // The container is emptied first so that it only ever holds the one real-time view.
        mRealTimeContentContainer.removeAllViews();

        if(realTimeView == null) {
            // The view is created once; it registers this object for row callbacks and page
            // changes, so onPageSelected and onTrainDepartureSelected are called from it.
            realTimeView = new TrainRealTimeTabbedView(this.mRealTimeContentContainer.getContext());
            realTimeView.setTrainRealTimeDecoratorAdapterCallback(this);
            realTimeView.setOnPageChangeListener(this);

        } else {
            // A reused view may still be attached elsewhere, and Android's addView throws if the
            // child already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) ((ViewGroup) realTimeView).getParent();
            if (parent != null) {
                parent.removeView((View) realTimeView);
            }
        }

        mRealTimeContentContainer.addView((TrainRealTimeTabbedView) realTimeView);
    }

    @Override
    public void onPageSelected(int position) {
        ClickTracer.onPageSelectedEnter(position);
        try {
            // Position 0 is the departures page and 1 is the arrivals page, matching the order in
            // which TrainRealTimeTabbedView adds its flippers; any other position is neither
            // tracked nor stored.
            if (0 == position) {
                navigator.trackDeparturesTab();
                navigator.setSelectedTab(position);
            } else if (1 == position) {
                navigator.trackArrivalsTab();
                navigator.setSelectedTab(position);
            }
        } finally {
            ClickTracer.onPageSelectedExit();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setArrivalsData(DepartureBoard departures) {
        if(realTimeView != null) {
            realTimeView.setArrivalsData(departures);
            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDeparturesData(DepartureBoard departures) {
        if(realTimeView != null) {
            realTimeView.setDeparturesData(departures);
            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showArrivalsTab() {
        mRealTimeContentContainer.removeAllViews();

        if(realTimeView == null) {
            // Builds the single-board view; no page listener is set because this view has no
            // pager.
            realTimeView = new TrainRealTimeDeparturesView(mRealTimeContentContainer.getContext());
            realTimeView.setTrainRealTimeDecoratorAdapterCallback(this);

        } else {
            ViewGroup parent = (ViewGroup) ((ViewGroup) realTimeView).getParent();
            if (parent != null) {
                parent.removeView((View) realTimeView);
            }
        }

        mRealTimeContentContainer.addView((TrainRealTimeDeparturesView) realTimeView);
    }

    @Override
    public void showError() {
        if(realTimeView != null) {
            realTimeView.showError();
            // An error always hides the unfiltered link, whatever the flag says.
            mShowUnfiltered.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        if(realTimeView != null) {
            realTimeView.showContent();
            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        if(realTimeView != null) {
            realTimeView.showEmptyState();

            mShowUnfiltered.setVisibility(unfilteredEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTrainDepartureSelected(TrainDeparture data,
                                         boolean add) {
        // Row selections go straight to the navigator with the add flag unchanged.
        navigator.openTrainDeparture(data, add);
    }

    @Override
    public void hideProgress() {
        // The same TextView serves as a toggle label: this text here, and the "show all" text in
        // showEmptyMessage.
        mShowUnfiltered.setText(R.string.real_time_train_filter_by_station);
    }

    @Override
    public void showEmptyMessage() {
        mShowUnfiltered.setText(R.string.real_time_show_all);
    }


    @Override
    public void showDisruptions(List<Disruption> disruptions) {
        navigator.openDisruptions(disruptions);
    }

    @OnClick(R.id.showUnfiltered)
    public void onShowUnfilteredClick() {
        // Clicks arrive through the binding's debouncing listener.
        navigator.showUnfilteredResults();
    }
}
