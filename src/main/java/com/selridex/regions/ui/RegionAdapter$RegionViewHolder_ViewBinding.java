/*
 * Binds a RegionAdapter.RegionViewHolder to its item layout. The constructor finds the row
 * container, title and radio button in the given view, stores them in the holder's fields, and
 * routes radio button clicks to the holder's onRegionSelected. unbind reverses this once, clearing
 * the fields and the click listener.
 */
package com.selridex.regions.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RegionAdapter$RegionViewHolder_ViewBinding implements Unbinder {
    private RegionAdapter.RegionViewHolder target;

    private View regionSelectedRadioButtonView;

    public RegionAdapter$RegionViewHolder_ViewBinding(final RegionAdapter.RegionViewHolder target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequired methods throw IllegalStateException naming the field when an
        // id is missing from the layout, so a layout change fails at bind time rather than on
        // first use.
        target.regionContainer = Utils.findRequiredView(source, R.id.regionContainer, "field 'regionContainer'");
        target.regionTitle = Utils.findRequiredViewAsType(source, R.id.regionTitle, "field 'regionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.regionSelectedRadioButton, "field 'regionSelectedRadioButton' and method 'onRegionSelected'");
        target.regionSelectedRadioButton = Utils.castView(view, R.id.regionSelectedRadioButton, "field 'regionSelectedRadioButton'", RadioButton.class);
        // Kept so unbind can still detach the click listener after the holder's field has been
        // cleared.
        regionSelectedRadioButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRegionSelected();
            }
        });
    }

    @Override
    public void unbind() {
        RegionAdapter.RegionViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.regionContainer = null;
        target.regionTitle = null;
        target.regionSelectedRadioButton = null;

        regionSelectedRadioButtonView.setOnClickListener(null);
        regionSelectedRadioButtonView = null;
    }
}
