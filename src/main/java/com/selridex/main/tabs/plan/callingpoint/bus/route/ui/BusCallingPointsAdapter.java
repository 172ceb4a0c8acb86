/*
 * Holds the stop list for one bus service. setCallingPoints replaces the list and the click
 * listener together, and clear empties only the list. Each StopHolder keeps the stop it was last
 * bound to. Its click handler is attached once, when the holder is created, and reads that stop at
 * click time, so recycled rows report the stop they currently show.
 * BusCallingPointsRoutePresentationImpl fills the adapter through showCallingPoints and empties it
 * through reset.
 */
package com.selridex.main.tabs.plan.callingpoint.bus.route.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPoint;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointCoords;
import com.avantiwestcoast.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.realtime.BaseViewHolder;
import dalrenia.CallingPointView;

/**
 * The stops of one bus service in calling order. Tapping a stop with a known position hands its
 * name and position to the listener.
 */
public class BusCallingPointsAdapter extends RecyclerView.Adapter<BaseViewHolder<BusCallingPoint>> {

    private List<BusCallingPoint> stops = new ArrayList<>();
    private CallingPointView listener;

    public void setCallingPoints(List<BusCallingPoint> stops, CallingPointView listener) {
        // A null list becomes an empty one, so getItemCount never sees null. The caller's list is
        // stored as given, not copied.
        this.stops = stops != null ? stops : new ArrayList<>();
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void clear() {
        // The listener is left in place, so the next setCallingPoints call replaces it anyway.
        stops = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    @Override
    public BaseViewHolder<BusCallingPoint> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_calling_point, parent, false);
        return new StopHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BusCallingPoint> holder, int position) {
        holder.bind(stops.get(position));
    }

    private class StopHolder extends BaseViewHolder<BusCallingPoint> {
        private final TextView name;
        /**
         * Reassigned on every bind, because holders are reused for different positions.
         */
        private BusCallingPoint stop;

        StopHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.busCallingPointName);
            // The handler is attached once per holder and looks up the current stop only when
            // tapped.
            itemView.setOnClickListener(v -> onStopClicked());
        }

        @Override
        public void bind(BusCallingPoint item) {
            stop = item;
            name.setText(item.getName());
        }

        private void onStopClicked() {
            BusCallingPointCoords coords = stop.getCoords();
            // Latitude and longitude are boxed and either can be null. A stop without both, or a
            // tap with no listener, does nothing.
            if (listener != null && coords != null && coords.getLatitude() != null && coords.getLongitude() != null) {
                listener.onStopSelected(stop.getName(), new LatLng(coords.getLatitude(), coords.getLongitude()));
            }
        }
    }
}
