/*
 * Shows regions as rows with a title and a radio button, and reports the tapped row's Region to a
 * RegionSelectionListener. Rows are built in onCreateViewHolder and filled by the inner
 * RegionViewHolder. A tap on the row container goes through handleItemClick and notifySelected. A
 * tap on the radio button goes to the holder's onRegionSelected through its Butterknife binding.
 * Both paths read the adapter's own copy of the list at the holder's current position.
 */
package com.selridex.regions.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.regions.Region;

import regionui.RegionSelectionListener;

import java.util.ArrayList;
import java.util.List;

import app.network.requestsize.ClickTracer;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy that setRegions replaces wholesale; its indices are the adapter positions that
     * clicks report.
     */
    private final List<Region> regions = new ArrayList<>();
    private RegionSelectionListener listener;

    private void notifySelected(@SuppressWarnings("UnusedParameters") RegionViewHolder holder, @SuppressWarnings("UnusedParameters") View p) {
        // getAdapterPosition returns NO_POSITION (-1) while a holder is detached or waiting for
        // layout, and regions.get(-1) would throw.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.selectRegion(regions.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Region region = regions.get(position);
        RegionViewHolder regionViewHolder = (RegionViewHolder) holder;
        regionViewHolder.bindRegion(region);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false);
        RegionViewHolder viewHolder = new RegionViewHolder(view);
        // The listener is set once per holder rather than on each bind. It reads the position at
        // click time, so a recycled holder reports its current row.
        viewHolder.regionContainer.setOnClickListener(p -> handleItemClick(this, viewHolder, p));
        return viewHolder;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen here, and redraws every
     * row.
     */
    public void setRegions(List<Region> regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        notifyDataSetChanged();
    }

    // Enter/exit hooks around the click handler
    private static void handleItemClick(RegionAdapter adapter, RegionViewHolder holder, View view) {
        ClickTracer.onClickEnter(view);
        try {
            adapter.notifySelected(holder, view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            // onClickExit runs on both paths, so each enter call is matched; the caught exception
            // is rethrown unchanged.
            throw e;
        }
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public void setListener(RegionSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static so its click handler can read the adapter's regions and listener.
     */
    class RegionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.regionContainer)
        View regionContainer;

        @BindView(R.id.regionTitle)
        TextView regionTitle;

        @BindView(R.id.regionSelectedRadioButton)
        RadioButton regionSelectedRadioButton;

        public RegionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindRegion(Region region) {
            regionTitle.setText(region.getName());
            // Both branches set the state because a recycled holder keeps the check from its
            // previous row.
            if (region.isSelected()) {
                regionSelectedRadioButton.setChecked(true);
            } else {
                regionSelectedRadioButton.setChecked(false);
            }
        }

        @OnClick(R.id.regionSelectedRadioButton)
        public void onRegionSelected() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            regionSelectedRadioButton.setChecked(true);
            listener.selectRegion(regions.get(getAdapterPosition()));
        }

    }
}
