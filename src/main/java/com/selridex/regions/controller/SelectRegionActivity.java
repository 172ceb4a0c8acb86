/*
 * Shows a list of regions headed by a "no region selected" placeholder row and returns a result to
 * the fragment that started it. onCreate binds the injected RegionUi, starts the RegionLoader and
 * shows a spinner; results come back through showRegions or showError. A pick reaches
 * selectRegion, which saves the region to preferences, invalidates the RegionDataSource and
 * finishes with RESULT_OK. Closing or going back commits the placeholder when needed and sets
 * RESULT_CANCELED.
 */
package com.selridex.regions.controller;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.regions.Region;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.net.models.UserFriendlyException;

import app.base.BaseActivity;
import app.region.di.RegionModule;

import contract.RegionContract;
import loader.RegionLoader;
import regionui.RegionUi;
import location.presenter.DestinationSearchView;
import repository.RegionDataSource;

import java.util.List;

public class SelectRegionActivity extends BaseActivity implements RegionContract {

    /**
     * Id of the placeholder row that showRegions puts at the head of the list.
     */
    private static final String PLACEHOLDER_REGION_ID = "-1";
    /**
     * Set only by showRegions, when the stored region is absent from the loaded list; read by
     * commitPlaceholder on close or back.
     */
    private boolean usePlaceholder = false;
    @Inject
    RegionUi presentation;
    @Inject
    DestinationSearchView analytics;
    @Inject
    RegionDataSource regionSaver;
    @Inject
    RegionLoader regionLoader;
    @Inject
    PreferencesManager preferencesManager;
    private Region placeholderRegion;

    private void commitPlaceholder() {
        //Commit placeholder if user hasn't made a manual selection
        if (usePlaceholder) {
            selectRegion(placeholderRegion);
        }
    }

    /**
     * The caller's onActivityResult receives requestCode with RESULT_OK after a pick, or
     * RESULT_CANCELED on close or back.
     */
    public static void startForResult(Fragment callingFragment, int requestCode) {
        Intent intent = new Intent(callingFragment.getContext(), SelectRegionActivity.class);
        callingFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showRegions(List<Region> regions) {
        Region region = preferencesManager.getRegionSelected();
        int scrollPosition = 0;
        placeholderRegion = new Region(this.getString(R.string.settings_text_no_region_selected), PLACEHOLDER_REGION_ID);
        boolean isRegionSelected;

        // The placeholder counts as selected when the stored region's name equals the placeholder
        // label, meaning the placeholder itself was saved earlier.
        isRegionSelected = (region != null && region.getName().equals(this.getString(R.string.settings_text_no_region_selected)));
        placeholderRegion.setSelected(isRegionSelected);
        //Setup the placeholder option in the list
        regions.add(0, placeholderRegion);

        // The insert mutates the caller's list, so that list must be modifiable; every real
        // region's index shifts up by one.
        if (region != null && !isRegionSelected) {
            // contains and indexOf match by Region.equals. Example: a stored region at index 2 of
            // the response sits at index 3 after the insert, so the list scrolls to 3 and that
            // element is replaced by the stored instance, whose selected flag is then shown.
            if (regions.contains(region)) {
                //Set the already selected region to selected
                scrollPosition = regions.indexOf(region);
                regions.set(scrollPosition, region);
            } else {
                //Location exists in user preferences but is not in the response
                //Select the place holder so its saved to user preferences later
                placeholderRegion.setSelected(true);
                regions.set(0, placeholderRegion);
                usePlaceholder = true;
            }
        }
        presentation.hideLoading();
        presentation.showRegions(regions, scrollPosition);
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields through the app component with a RegionModule built on this
        // activity. onCreate uses presentation and regionLoader right after super.onCreate, so
        // they must be set by then.
        App
                .getInstance()
                .getComponent()
                .module(new RegionModule(this))
                .inject(this);
    }

    @Override
    public void showError(Throwable throwable) {
        if (throwable instanceof UserFriendlyException) {
            showError2((UserFriendlyException) throwable);
        }
        presentation.showErrorMessage(R.string.server_error_generic);
        presentation.hideLoading();

    }

    @Override
    public void onCancelled() {
        commitPlaceholder();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        commitPlaceholder();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        // Views must be bound before loading starts, because showRegions and showError draw into
        // them.
        presentation.bindView(getWindow().getDecorView(), savedInstanceState);
        regionLoader.load();
        presentation.showLoading();
        analytics.trackScreenView();
    }

    @Override
    public void selectRegion(Region region) {
        // Marks the region before saving it, so the stored copy is the one showRegions later puts
        // back into the list.
        region.setSelected(true);
        preferencesManager.saveSelectedRegion(region);
        regionSaver.invalidate();
        analytics.onLocationSelected(region.getName());
        setResult(RESULT_OK);
        finish();
    }
}
