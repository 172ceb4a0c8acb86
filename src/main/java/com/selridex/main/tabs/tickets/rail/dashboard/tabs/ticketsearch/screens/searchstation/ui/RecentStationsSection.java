/*
 * A station section that differs from StationSection only in its header, which shows the
 * recent-stations title; the header text is skipped when the layout lacks that view.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;

public class RecentStationsSection extends StationSection {
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder header, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) header;
        TextView headerText = holder.header;
        if (headerText != null) {
            headerText.setText(R.string.recent_stations_header);
        }
    }
}
