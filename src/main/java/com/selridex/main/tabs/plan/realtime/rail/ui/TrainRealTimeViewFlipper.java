/*
 * A frame layout that switches its ViewFlipper between a loading state, the departure list and an
 * error or empty message, by child index. It inflates its own layout, binds its views and attaches
 * a TrainRealTimeDecoratorAdapter that wraps a new TrainDepartureAdapter. setData,
 * setIsArrivalBoard and the callback setter pass their values through to that adapter. The
 * arrival-board flag stored here also decides which message showErrorOrEmpty shows.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.DepartureBoard;

import app.realtime2.TrainDecoratorCallback;

import app.ui.util.BrandHelper;

/**
 * The train real time view flipper
 */
public class TrainRealTimeViewFlipper extends FrameLayout {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.errorOrEmptyText)
    TextView mErrorOrEmptyText;
    @BindView(R.id.errorOrEmptyImage)
    ImageView mErrorOrEmptyImageView;
    @BindView(R.id.errorOrEmptyView)
    RelativeLayout mErrorOrEmptyView;
    @BindView(R.id.loaderView)
    ProgressBar mLoaderView;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    private boolean arrivalBoard = false;

    TrainRealTimeDecoratorAdapter adapter;

    public TrainRealTimeViewFlipper(Context context) {
        super(context);
        init();
    }

    public TrainRealTimeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainRealTimeViewFlipper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, and binding before mRecyclerView is used;
        // otherwise the bound fields would still be null.
        inflate(getContext(), R.layout.view_flipper_train_real_time, this);
        ButterKnife.bind(this);

        adapter = new TrainRealTimeDecoratorAdapter(new TrainDepartureAdapter(getContext()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // The firstbus brand shows no error image
        if (BrandHelper.isBrand("firstbus")) {
            // This class only ever hides the image, so once it is hidden here it stays hidden for
            // the life of the view.
            mErrorOrEmptyImageView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        mViewFlipper.setDisplayedChild(0);
    }

    /**
     * Arrival boards get the error text and leave the image as it is; departure boards get the
     * empty text with the image hidden. Every message uses child index 2.
     */
    public void showErrorOrEmpty() {
        if (arrivalBoard) {
            mErrorOrEmptyText.setText(R.string.real_time_train_error);
        } else {
            mErrorOrEmptyText.setText(R.string.real_time_train_empty);
            mErrorOrEmptyImageView.setVisibility(View.GONE);
        }
        mViewFlipper.setDisplayedChild(2);
    }

    public void showNetworkError() {
        mErrorOrEmptyText.setText(R.string.real_time_train_network_error);
        mErrorOrEmptyImageView.setVisibility(View.GONE);
        mViewFlipper.setDisplayedChild(2);
    }

    public void setData(DepartureBoard departures) {
        // Child index 1 is shown before the new board reaches the adapter.
        mViewFlipper.setDisplayedChild(1);

        adapter.setDepartures(departures);
    }

    /**
     * Also picks the message in showErrorOrEmpty, so it must be set before an error is shown for
     * that message to be right.
     */
    public void setIsArrivalBoard(boolean isArrivalBoard) {
        adapter.setHeaderVisible(isArrivalBoard);
        arrivalBoard = isArrivalBoard;
    }

    public void setTrainRealTimeDecoratorAdapterCallback(TrainDecoratorCallback listener) {
        adapter.setCallback(listener);
    }
}
