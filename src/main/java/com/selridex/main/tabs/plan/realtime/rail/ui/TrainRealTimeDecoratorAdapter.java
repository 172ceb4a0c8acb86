/*
 * RecyclerView adapter that wraps a departure list adapter and places one disruption alert header
 * above its rows. setDepartures passes the board to the wrapped adapter and keeps a sorted copy of
 * its disruptions. That copy decides whether the header exists and also fills its AlertView. A tap
 * on the header sends the same list to the callback, and setCallback also gives that callback to
 * the wrapped adapter as its row listener.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.DepartureBoard;
import com.selridex.app.ui.alert.AlertView;

import recycler.HeaderAdapterDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.requestsize.ClickTracer;
import app.realtime2.TrainDecoratorCallback;

public class TrainRealTimeDecoratorAdapter extends HeaderAdapterDecorator {

    private final TrainDepartureAdapter presenter;
    private TrainDecoratorCallback callback;

    private List<Disruption> disruptions;

    public TrainRealTimeDecoratorAdapter(TrainDepartureAdapter presenter) {
        super(presenter, true);
        this.presenter = presenter;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderStepViewHolder headerStepViewHolder = (HeaderStepViewHolder) holder;
        headerStepViewHolder.alertView.setDisruptions(disruptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_train_alert_header, parent, false);
        final TrainRealTimeDecoratorAdapter.HeaderStepViewHolder headerStepViewHolder = new TrainRealTimeDecoratorAdapter.HeaderStepViewHolder(headerView);
        // The listener goes through the static onHeaderClick with this adapter captured, so the
        // tap is traced before the callback runs.
        headerStepViewHolder.itemView.setOnClickListener(view -> onHeaderClick(this, view));
        return headerStepViewHolder;
    }

    @Override
    public boolean hasHeader() {
        // The list is null before the first setDepartures and empty when the board reports no
        // disruptions; in either case no header row is produced.
        return disruptions != null && !disruptions.isEmpty();
    }

    private void notifyDisruptions(View view) {
        // If no callback has been set, a header tap does nothing.
        if (callback != null) callback.showDisruptions(disruptions);
    }

    private static void onHeaderClick(TrainRealTimeDecoratorAdapter adapter, View view) {
        ClickTracer.onClickEnter(view);
        // The finally block pairs each onClickEnter with an onClickExit, even when the callback
        // throws.
        try {
            adapter.notifyDisruptions(view);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    public void setCallback(TrainDecoratorCallback callback) {
        this.callback = callback;
        // The same callback also becomes the wrapped adapter's listener, so one object handles
        // both header taps and row events.
        presenter.setListener(callback);
    }

    public void setDepartures(DepartureBoard departures) {
        presenter.setData(departures);
        // Copying keeps the sort from reordering the board's own list. getDisruptions must not
        // return null, because the ArrayList constructor would throw, and the copy is ordered by
        // Disruption's natural ordering.
        List<Disruption> disruptionList = new ArrayList<>(departures.getDisruptions());
        Collections.sort(disruptionList);
        this.disruptions = disruptionList;
        // Refreshes the whole list, header included, because the new disruption count may change
        // whether a header exists at all.
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean visible) {
        // Forwards the flag to the wrapped adapter's setArrivalBoard; the header itself is still
        // governed only by hasHeader.
        presenter.setArrivalBoard(visible);
    }

    static protected class HeaderStepViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alertView)
        AlertView alertView;

        public HeaderStepViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
