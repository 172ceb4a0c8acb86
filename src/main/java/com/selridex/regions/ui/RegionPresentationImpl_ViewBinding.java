/*
 * Binds the four views that RegionPresentationImpl draws into, looking each up by id under the
 * given root view, and clears them again in unbind. Each lookup is required and type-checked, so a
 * missing id or a view of the wrong class throws IllegalStateException at bind time.
 */
package com.selridex.regions.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RegionPresentationImpl_ViewBinding implements Unbinder {
    private RegionPresentationImpl target;

    public RegionPresentationImpl_ViewBinding(RegionPresentationImpl target, View source) {

        this.target = target;

        target.mSelectRegionToolbar = Utils.findRequiredViewAsType(source, R.id.selectRegionToolbar, "field 'mSelectRegionToolbar'", Toolbar.class);
        target.mRegionList = Utils.findRequiredViewAsType(source, R.id.regionList, "field 'mRegionList'", RecyclerView.class);
        target.mRegionProgressBar = Utils.findRequiredViewAsType(source, R.id.regionProgressBar, "field 'mRegionProgressBar'", ProgressBar.class);
        target.mRegionErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.selectRegionErrorMessageTextView, "field 'mRegionErrorMessageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RegionPresentationImpl target = this.target;

        // unbind works once; a second call throws because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        // Clearing these fields drops the presentation's references to the views, so its view
        // methods would then fail with NullPointerException.
        target.mSelectRegionToolbar = null;

        target.mRegionList = null;

        target.mRegionProgressBar = null;

        target.mRegionErrorMessageTextView = null;
    }
}
