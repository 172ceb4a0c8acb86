/*
 * Single-board real-time view that puts one TrainRealTimeViewFlipper inside a FrameLayout and
 * forwards the TrainRealTimeView calls for departures, loading, errors and empty state to it. Both
 * constructors inflate the layout and bind the flipper before any other call can use it. The calls
 * that matter only to a pager, arrivals data and page changes, are left empty here.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.DepartureBoard;

import app.realtime2.TrainDecoratorCallback;
import app.realtime2.TrainRealTimeView;

public class TrainRealTimeDeparturesView extends FrameLayout implements TrainRealTimeView {

    @BindView(R.id.departuresView) TrainRealTimeViewFlipper mDeparturesView;

    public TrainRealTimeDeparturesView(Context context) {
        super(context);
        initView();
    }

    public TrainRealTimeDeparturesView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this view and then binding sets mDeparturesView, and every other method
        // assumes this has already happened.
        inflate(getContext(), R.layout.view_train_real_time_information_departures, this);
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        mDeparturesView.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setTrainRealTimeDecoratorAdapterCallback(TrainDecoratorCallback callback) {
        mDeparturesView.setTrainRealTimeDecoratorAdapterCallback(callback);
    }

    @Override
    public void setArrivalsData(DepartureBoard departures) {

    }

    @Override
    public void setDeparturesData(DepartureBoard departures) {
        mDeparturesView.setData(departures);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

    }



    @Override
    public void showError() {
        mDeparturesView.showNetworkError();
    }

    @Override
    public void showContent() {
        // Child 1 of the flipper's ViewFlipper is treated as the content page, so this index must
        // stay in step with the order of children in the flipper's layout.
        mDeparturesView.mViewFlipper.setDisplayedChild(1);
    }

    @Override
    public void showEmptyState() {
        mDeparturesView.showErrorOrEmpty();
    }

}
