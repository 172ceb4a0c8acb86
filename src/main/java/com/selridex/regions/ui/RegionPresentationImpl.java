/*
 * Drives the region picker's views on behalf of a RegionContract controller. bindView finds the
 * toolbar, list, progress bar and error text and attaches the adapter and layout manager. It also
 * registers this object as both the adapter's selection listener and the toolbar's navigation
 * handler. Row picks and close taps are forwarded to the controller's selectRegion and
 * onCancelled. The loading, list and error methods toggle the visibility of the list, progress bar
 * and message as a load moves on.
 */
package com.selridex.regions.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import contract.RegionContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.regions.Region;

import regionui.RegionSelectionListener;
import regionui.RegionUi;

import java.util.List;

public class RegionPresentationImpl implements RegionUi, View.OnClickListener, RegionSelectionListener {

    private final RegionContract controller;
    private final RegionAdapter adapter;
    private final RecyclerView.LayoutManager layoutManager;

    /**
     * These fields stay null until bindView runs, so every other method needs it to have been
     * called first.
     */
    @BindView(R.id.selectRegionToolbar)
    Toolbar mSelectRegionToolbar;
    @BindView(R.id.regionList)
    RecyclerView mRegionList;
    @BindView(R.id.regionProgressBar)
    ProgressBar mRegionProgressBar;
    @BindView(R.id.selectRegionErrorMessageTextView)
    TextView mRegionErrorMessageTextView;

    RegionPresentationImpl(RegionContract controller, RegionAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.controller = controller;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void showRegions(List<Region> regions, int position) {
        // An empty list leaves the adapter holding its previous rows, only hidden.
        if (!regions.isEmpty()) {
            hideErrorMessage();
            mRegionList.setVisibility(View.VISIBLE);
            adapter.setRegions(regions);
            // position indexes the list just passed, as the caller built it.
            mRegionList.scrollToPosition(position);
        } else {
            mRegionList.setVisibility(View.GONE);
            showErrorMessage(R.string.regions_results_empty_state);
        }
    }

    @Override
    public void showErrorMessage(int stringId) {
        mRegionErrorMessageTextView.setText(stringId);
        mRegionErrorMessageTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(View decorView, Bundle savedState) {
        ButterKnife.bind(this, decorView);
        mSelectRegionToolbar.setTitle(R.string.choose_region_title);
        // Taps on the close icon go to onClick, which cancels through the controller.
        mSelectRegionToolbar.setNavigationIcon(R.drawable.ic_close);
        mSelectRegionToolbar.setNavigationOnClickListener(this);
        adapter.setListener(this);
        mRegionList.setAdapter(adapter);
        mRegionList.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View v) {
        // Enter/exit hooks around the click handler
        app.network.requestsize.ClickTracer.onClickEnter(v);
        try {
            controller.onCancelled();
            app.network.requestsize.ClickTracer.onClickExit();
        } catch (Throwable e) {
            app.network.requestsize.ClickTracer.onClickExit();
            throw e;
        }
    }

    @Override
    public void showLoading() {
        // Only a non-empty showRegions shows the list again; hideLoading leaves it hidden.
        mRegionList.setVisibility(View.GONE);
        mRegionProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideErrorMessage() {
        // INVISIBLE keeps the message's layout space, unlike the GONE used for the list.
        mRegionErrorMessageTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        mRegionProgressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void selectRegion(Region region) {
        controller.selectRegion(region);

    }
}
