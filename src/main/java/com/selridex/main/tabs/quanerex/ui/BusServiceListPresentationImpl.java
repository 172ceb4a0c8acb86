/*
 * Drives the bus service search screen. It binds the results list, search field, message text and
 * spinner from the fragment view, passes submitted searches and row taps to the injected
 * BusServicesRepository, and switches which of those views is visible as the repository calls back
 * through BusServiceListView. onViewCreated must run first, because every show and hide method
 * touches view fields that stay null until ButterKnife binds them. Sections passed to
 * showBusServiceList get this object as their click listener, so their taps come back through
 * onServiceClick.
 */
package com.selridex.main.tabs.quanerex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.BusRouteSearchDataAttributes;
import com.selridex.app.persistence.Favourite;

import app.quanerex.BusServiceListAdapter;
import app.quanerex.BusServiceListView;
import busdata.BusServicesRepository;
import resources.DrawableLoader;
import section.BusService;
import app.ui.util.UiHelper;

import java.util.List;

import javax.inject.Inject;

public class BusServiceListPresentationImpl implements BusServiceListView, BusServiceListSection.OnBusServiceItemClickListener {

    private final BusServicesRepository presenter;
    private final Context context;
    private final AppCompatActivity activity;
    private final BusServiceListAdapter adapter;

    /**
     * Filled by BusServiceListPresentationImpl_ViewBinding when onViewCreated calls
     * ButterKnife.bind, and set back to null by its unbind.
     */
    @BindView(R.id.resultsList) RecyclerView mResultsList;
    @BindView(R.id.searchFieldValueEdit) AppCompatEditText mSearchFieldValueEdit;
    @BindView(R.id.noResultsMessageText) TextView mNoResultsMessageText;
    @BindView(R.id.loadingSpinner) View mLoadingSpinner;

    @Inject
    public BusServiceListPresentationImpl(
            Context context,
            Activity activity,
            BusServicesRepository presenter,
            BusServiceListAdapter adapter) {
        this.context = context;
        // The cast throws ClassCastException if the injected Activity is not an AppCompatActivity,
        // which the support action bar calls in onViewCreated need.
        this.activity = (AppCompatActivity) activity;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    /**
     * Only the spinner stays visible, with both the results list and the message hidden.
     */
    @Override public void showLoading() {
        mResultsList.setVisibility(View.GONE);
        mNoResultsMessageText.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * The same text view also carries the server error from showRetry, so its text is set again
     * each time.
     */
    @Override public void showEmptyState() {
        UiHelper.hideKeyboard(mSearchFieldValueEdit);
        mResultsList.setVisibility(View.GONE);
        mNoResultsMessageText.setText(activity.getString(R.string.search_no_results));
        mNoResultsMessageText.setVisibility(View.VISIBLE);
        mLoadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Each section gets its listener before it reaches the adapter, so a section that rejects the
     * listener throws before it is added.
     */
    @Override public void showBusServiceList(List<BusService> busServiceList) {
        adapter.clearItems();
        for (BusService service : busServiceList) {
            // A BusServiceListSection throws IllegalArgumentException here unless the listener is an
            // OnBusServiceItemClickListener, which this class implements.
            service.setOnItemClickListener(this);
            adapter.setListener(service);
        }
    }

    @Override public void onLocationSelected(FirstGroupLocation location) {
        //Location in unused for bus services section
    }

    @Override public void hideLoading() {
        mResultsList.setVisibility(View.VISIBLE);
        mNoResultsMessageText.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Leaves all three views hidden, the same as hideRetry.
     */
    @Override public void hideEmptyState() {
        mResultsList.setVisibility(View.GONE);
        mNoResultsMessageText.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Reuses the no-results text view for the generic server error.
     */
    @Override public void showRetry() {
        mResultsList.setVisibility(View.GONE);
        mNoResultsMessageText.setText(activity.getString(R.string.server_error_generic));
        mNoResultsMessageText.setVisibility(View.VISIBLE);
        mLoadingSpinner.setVisibility(View.GONE);
    }

    @Override public void hideRetry() {
        mResultsList.setVisibility(View.GONE);
        mNoResultsMessageText.setVisibility(View.GONE);
        mLoadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ButterKnife.bind finds BusServiceListPresentationImpl_ViewBinding by name and fills the
        // bound fields and the editor action listener.
        ButterKnife.bind(this, view);
        // setHasFixedSize lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        mResultsList.setHasFixedSize(true);
        mResultsList.setLayoutManager(new LinearLayoutManager(context));
        mResultsList.setAdapter(adapter);

        Toolbar toolbar = view.findViewById(R.id.searchToolbar);
        // After setSupportActionBar the toolbar is the action bar, so getSupportActionBar below
        // returns it rather than null.
        activity.setSupportActionBar(toolbar);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Puts the search icon in the left slot, and the three nulls clear the top, right and
        // bottom drawables.
        mSearchFieldValueEdit.setCompoundDrawablesWithIntrinsicBounds(
                DrawableLoader.load(context,
                        R.drawable.ic_search),
                null, null, null);
    }

    /**
     * Returning true consumes the search action, while any other action returns false so the text
     * field handles it itself.
     */
    @OnEditorAction(R.id.searchFieldValueEdit)
    boolean onSearchFieldValueEditEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            UiHelper.hideKeyboard(mSearchFieldValueEdit);
            // The raw field text is passed on as typed, even when it is an empty string.
            presenter.searchBusServiceList(mSearchFieldValueEdit.getText().toString());
            return true;
        }
        return false;
    }

    @Override public void refreshBusServiceList() {
        // Scroll to the top of results
        mResultsList.scrollToPosition(0);
    }

    @Override public void onServiceClick(BusRouteSearchDataAttributes item) {
        // Called from a row tap in BusServiceListSection.
        presenter.onBusServiceSelected(item);
    }

    @Override public void onFavouriteSelected(Favourite favourite) {
        //Favourite not supported for bus services section
    }
}
