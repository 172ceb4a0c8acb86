package com.selridex.main.tabs.plan.dalrenia.rail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.ui.alert.AlertView;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult;
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.valnofen.DisruptionView;
import recycler.HeaderAdapterDecorator;

/**
 * The calling points list with the service's disruptions as a header above it (no header when the
 * service has none). Taps on the header go to the listener's showDisruptions, taps on a calling
 * point with a train to its showServiceDetails.
 */
public class HeaderCallingPointsAdapter extends HeaderAdapterDecorator {

    private final RailCallingPointsAdapter adapter;
    private DisruptionView listener;
    private List<Disruption> disruptions = new ArrayList<>();

    public HeaderCallingPointsAdapter(RailCallingPointsAdapter adapter) {
        super(adapter, true);
        this.adapter = adapter;
    }

    public DisruptionView getListener() {
        return listener;
    }

    public void setListener(DisruptionView listener) {
        this.listener = listener;
        adapter.setFacilitiesListener(listener);
    }

    /**
     * Shows a service's calling points between lastCrs and nextCrs (the whole service when both are
     * null); routeExtras names stations by their CRS, and trainServices fill in the legs that came
     * without calling points.
     */
    public void updateHeader(String lastCrs, String nextCrs, RailServiceResult result,
                             Map<String, String> routeExtras, List<TrainService> trainServices) {
        List<Disruption> serviceDisruptions = result.getData() != null && result.getData().getAttributes() != null
                ? result.getData().getAttributes().getDisruptions() : null;
        disruptions = serviceDisruptions != null ? serviceDisruptions : new ArrayList<>();
        adapter.updateService(lastCrs, nextCrs, result,
                routeExtras != null ? routeExtras : new HashMap<>(), trainServices);
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return !disruptions.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_real_time_train_alert_header, parent, false);
        view.setOnClickListener(v -> {
            if (listener != null) listener.showDisruptions(disruptions);
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        AlertView alertView = holder.itemView.findViewById(R.id.alertView);
        if (alertView != null) alertView.setDisruptions(disruptions);
    }
}
