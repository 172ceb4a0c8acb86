/*
 * Binds and releases the five child views of TicketDetailsViewFlipper. The constructor finds each
 * by id in source, checks its type and assigns the field. unbind nulls all five so the flipper no
 * longer holds them.
 */
package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class TicketDetailsViewFlipper_ViewBinding implements Unbinder {
    private TicketDetailsViewFlipper target;

    public TicketDetailsViewFlipper_ViewBinding(TicketDetailsViewFlipper target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails the bind. The quoted
        // field name identifies the field in the failure message.
        target.mTicketDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticketDetailsRecyclerView, "field 'mTicketDetailsRecyclerView'", RecyclerView.class);
        target.mErrorOrEmptyView = Utils.findRequiredViewAsType(source, R.id.errorOrEmptyView, "field 'mErrorOrEmptyView'", RelativeLayout.class);
        target.mErrorOrEmptyText = Utils.findRequiredViewAsType(source, R.id.errorOrEmptyText, "field 'mErrorOrEmptyText'", TextView.class);
        target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.loaderView, "field 'mLoaderView'", ProgressBar.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        TicketDetailsViewFlipper target = this.target;
        // Clearing target first means a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTicketDetailsRecyclerView = null;
        target.mErrorOrEmptyView = null;
        target.mErrorOrEmptyText = null;
        target.mLoaderView = null;
        target.mViewFlipper = null;
    }
}
