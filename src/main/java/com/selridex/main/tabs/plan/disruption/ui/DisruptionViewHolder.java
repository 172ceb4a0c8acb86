/*
 * Shows one disruption's title and description in a row of the disruptions list.
 */
package com.selridex.main.tabs.plan.disruption.ui;

import android.view.View;
import android.widget.TextView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;

import app.ui.realtime.BaseViewHolder;

/**
 * One disruption of the list: its title and its description.
 */
public class DisruptionViewHolder extends BaseViewHolder<Disruption> {

    private final TextView title;
    private final TextView description;

    public DisruptionViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once per holder, so bind only sets text.
        title = itemView.findViewById(R.id.disruptionTitle);
        description = itemView.findViewById(R.id.disruptionDescription);
    }

    @Override
    public void bind(Disruption item) {
        Disruption.DisruptionAttributes attributes = item.getAttributes();
        // Without attributes both texts are set to null, which a TextView shows as empty, so a
        // recycled row keeps no old text.
        title.setText(attributes != null ? attributes.getTitle() : null);
        description.setText(attributes != null ? attributes.getDescription() : null);
    }
}
