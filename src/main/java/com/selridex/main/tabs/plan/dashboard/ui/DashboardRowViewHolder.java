/*
 * Holds the views of one item_dashboard_row, looked up once when the holder is made so binding
 * only sets their content.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;

/**
 * A row of a dashboard card: an icon, a name and an options button.
 */
class DashboardRowViewHolder extends RecyclerView.ViewHolder {

    final ImageView icon;
    final TextView title;
    final View menu;

    DashboardRowViewHolder(ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, since RecyclerView adds
        // the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_row, parent, false));
        icon = itemView.findViewById(R.id.rowIcon);
        title = itemView.findViewById(R.id.rowTitle);
        menu = itemView.findViewById(R.id.rowMenu);
    }
}
