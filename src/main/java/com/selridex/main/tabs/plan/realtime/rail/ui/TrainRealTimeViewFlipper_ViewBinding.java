/*
 * Looks up the six child views of a TrainRealTimeViewFlipper by id and stores them in its
 * package-private fields; unbind nulls them again. findRequiredViewAsType fails when a view is
 * missing or has another type, and names the field from the quoted description.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

/**
 * Train real time view flipper binding
 */
public class TrainRealTimeViewFlipper_ViewBinding implements Unbinder {
    private TrainRealTimeViewFlipper target;

    public TrainRealTimeViewFlipper_ViewBinding(TrainRealTimeViewFlipper target, View source) {
        this.target = target;

        // The lookups run in turn, so a layout missing one of these ids stops binding at that
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mErrorOrEmptyView = Utils.findRequiredViewAsType(source,
                R.id.errorOrEmptyView, "field 'mErrorOrEmptyView'", RelativeLayout.class);
        target.mErrorOrEmptyText = Utils.findRequiredViewAsType(source, R.id.errorOrEmptyText,
                "field 'mErrorOrEmptyText'", TextView.class);
        target.mErrorOrEmptyImageView = Utils.findRequiredViewAsType(source, R.id.errorOrEmptyImage,
                "field 'mErrorOrEmptyImageView'", ImageView.class);
        target.mLoaderView = Utils.findRequiredViewAsType(source,
                R.id.loaderView, "field 'mLoaderView'", ProgressBar.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source,
                R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        TrainRealTimeViewFlipper target = this.target;
        // Works once per binding: the first call clears target, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mErrorOrEmptyView = null;
        target.mErrorOrEmptyText = null;
        target.mErrorOrEmptyImageView = null;
        target.mLoaderView = null;
        target.mViewFlipper = null;
    }
}
