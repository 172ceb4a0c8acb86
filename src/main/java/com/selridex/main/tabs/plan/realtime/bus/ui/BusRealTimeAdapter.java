/*
 * Turns a bus stop's departures into rows: BusRealTimeRouter builds a list of typed rows, and each
 * row's kind picks its view type and holder. Live and timetable kinds get a DepartureHolder and
 * every other kind a TextHolder, of which only the journey kind's is tappable. Taps go to the
 * BusRealTimeView: a departure row passes its row, the journey row calls navigateToJourney.
 * setRealTime carries the countdown setting each time, since holders read it while binding.
 */
package com.selridex.main.tabs.plan.realtime.bus.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesLive;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesTimetable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.bus.realtime.BusRealTimeView;
import app.ui.realtime.BaseViewHolder;
import app.ui.realtime.TypedPayload;
import date.DateFormatter;

/**
 * The rows of a bus stop's departure board. A departure row opens that service's details, the
 * last row plans a journey from the stop. Live departures show minutes to go when the countdown
 * setting is on, else their expected time.
 */
public class BusRealTimeAdapter extends RecyclerView.Adapter<BaseViewHolder<TypedPayload>> {

    private final BusRealTimeView view;
    private final BusRealTimeRouter router;
    private List<TypedPayload> rows = new ArrayList<>();
    /**
     * Read by every DepartureHolder bind; a change shows only through setRealTime, which redraws
     * all rows.
     */
    private boolean countdown;

    @Inject
    public BusRealTimeAdapter(BusRealTimeView view, BusRealTimeRouter router) {
        this.view = view;
        this.router = router;
    }

    public void setRealTime(BusRealTime realTime, boolean countdown) {
        // The router's list replaces the rows outright; its order is the display order.
        this.rows = router.rows(realTime);
        this.countdown = countdown;
        notifyDataSetChanged();
    }

    public void clear() {
        // A new empty list rather than clear(), so the list the router returned is left untouched.
        rows = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the router's kind values; onCreateViewHolder maps them back to holders.
        return rows.get(position).getKind();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public BaseViewHolder<TypedPayload> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == BusRealTimeRouter.KIND_LIVE || viewType == BusRealTimeRouter.KIND_TIMETABLE) {
            return new DepartureHolder(inflater.inflate(R.layout.item_real_time_bus, parent, false));
        }
        // Any kind other than live or timetable, so headings and the journey row, uses the header
        // layout.
        return new TextHolder(inflater.inflate(R.layout.item_real_time_bus_header, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<TypedPayload> holder, int position) {
        holder.bind(rows.get(position));
    }

    /** A heading, or the journey button. */
    private class TextHolder extends BaseViewHolder<TypedPayload> {
        private final TextView text;

        TextHolder(View itemView, int kind) {
            super(itemView);
            text = itemView.findViewById(R.id.busRealTimeHeaderText);
            if (kind == BusRealTimeRouter.KIND_JOURNEY) {
                itemView.setOnClickListener(v -> view.navigateToJourney());
            }
        }

        @Override
        public void bind(TypedPayload item) {
            // The payload is unboxed to int and set as a string resource id, so heading and
            // journey rows must carry an Integer resource id.
            text.setText((Integer) item.getPayload());
        }
    }

    private class DepartureHolder extends BaseViewHolder<TypedPayload> {
        private final TextView line;
        private final TextView direction;
        private final TextView time;
        /**
         * The row bound last; the click listener reads it at tap time, so a recycled holder
         * reports its current departure.
         */
        private TypedPayload item;

        DepartureHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.busRealTimeLine);
            direction = itemView.findViewById(R.id.busRealTimeDirection);
            time = itemView.findViewById(R.id.busRealTimeTime);
            itemView.setOnClickListener(v -> view.showRealTimeDetails(item));
        }

        @Override
        public void bind(TypedPayload item) {
            this.item = item;
            if (item.getKind() == BusRealTimeRouter.KIND_LIVE) {
                RealTimeBusDataAttributesLive live = (RealTimeBusDataAttributesLive) item.getPayload();
                line.setText(live.getLine());
                direction.setText(live.getLineDirection());
                // With countdown on and a minutes value such as 5, the time is the minutes string
                // filled with 5; otherwise the expected time is formatted, falling back to the
                // scheduled time when there is no expected time.
                if (countdown && live.getMinsTillDeparture() != null) {
                    time.setText(itemView.getContext().getString(R.string.real_time_bus_minutes, live.getMinsTillDeparture()));
                } else {
                    String expected = live.getExpectedTime() != null ? live.getExpectedTime() : live.getScheduledTime();
                    time.setText(DateFormatter.formatTime(expected, DateFormatter.TIME_FORMAT));
                }
            } else {
                // Every departure that is not live is a timetable one and has only a scheduled
                // time.
                RealTimeBusDataAttributesTimetable timetable = (RealTimeBusDataAttributesTimetable) item.getPayload();
                line.setText(timetable.getLine());
                direction.setText(timetable.getLineDirection());
                time.setText(DateFormatter.formatTime(timetable.getScheduledTime(), DateFormatter.TIME_FORMAT));
            }
        }
    }
}
