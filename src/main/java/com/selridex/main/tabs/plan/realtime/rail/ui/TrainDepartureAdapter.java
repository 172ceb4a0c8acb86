/*
 * Feeds a list of train departures or arrivals to a RecyclerView, one row per entry. setData takes
 * the rows and the two countdown thresholds from a DepartureBoard. onBindViewHolder passes each
 * entry and those thresholds to TrainRealTimeViewHolder. A click on a row is reported to the
 * TrainDecoratorCallback along with the arrival-board flag.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.train.TrainDeparture;
import com.selridex.app.model.train.DepartureBoard;

import java.util.ArrayList;
import java.util.List;

import app.realtime2.TrainDecoratorCallback;

import app.network.requestsize.ClickTracer;

public class TrainDepartureAdapter extends RecyclerView.Adapter<TrainRealTimeViewHolder> {
    private Context context;

    private TrainDecoratorCallback listener;

    /**
     * Starts empty, so getItemCount returns 0 before setData runs; setData replaces it with
     * whatever list the board returns.
     */
    private List<TrainDeparture> departures = new ArrayList<>();
    private boolean arrivalBoard = false;

    /**
     * Both stay null until a board is loaded, and while either is null the view holder hides the
     * countdown.
     */
    private Integer maxCountdownMins;
    private Integer nowArrivingMins;

    public TrainDepartureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TrainRealTimeViewHolder holder, int position) {
        final TrainDeparture trainDeparture = departures.get(position);
        // Only the last row has no separator: with 3 rows, positions 0 and 1 show it and position
        // 2 does not.
        boolean hasSeparator = position != departures.size() - 1;
        holder.bind(context, trainDeparture, hasSeparator, arrivalBoard, maxCountdownMins, nowArrivingMins);
        // The listener is reset on every bind so that it captures the entry now shown in this
        // recycled row; the finally block makes onClickEnd run even if the callback throws.
        holder.container.setOnClickListener(v -> {
            ClickTracer.onClickStart(v);
            try {
                onDepartureClicked(trainDeparture, v);
            } finally {
                ClickTracer.onClickEnd();
            }
        });
    }

    @Override
    public TrainRealTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_time_train,
                parent, false);
        return new TrainRealTimeViewHolder(view);
    }

    /**
     * A null board keeps the previous rows and thresholds but still refreshes the whole list.
     */
    public void setData(DepartureBoard departureBoard) {
        if (departureBoard != null) {
            this.departures = departureBoard.getDepartures();
            maxCountdownMins = departureBoard.getMaxCountDownDisplayMins();
            nowArrivingMins = departureBoard.getNowArrivingThresholdMins();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return departures.size();
    }

    public void setListener(TrainDecoratorCallback listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list, so rows pick up the new value only when they are next bound.
     */
    public void setArrivalBoard(boolean arrivalBoard) {
        this.arrivalBoard = arrivalBoard;
    }

    private void onDepartureClicked(TrainDeparture trainDeparture, View view) {
        if (listener != null) {
            listener.onTrainDepartureSelected(trainDeparture, arrivalBoard);
        }
    }
}
