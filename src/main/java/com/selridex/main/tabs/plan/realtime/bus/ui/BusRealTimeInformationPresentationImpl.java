/*
 * Runs the bus departure board on the shared real-time base: it finds the list, spinner and
 * message views, then sends title, time and star calls to the base helpers and departures to the
 * adapter. bind must run before any other call, because the three view fields stay null until
 * then. The favourite flag is held here and mirrored on the star, so isFavourite answers from this
 * field and not from the view.
 */
package com.selridex.main.tabs.plan.realtime.bus.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.main.tabs.plan.realtime.common.ui.BaseRealTimeInformationPresentationImpl;

import java.util.Calendar;

import javax.inject.Inject;

import app.bus.realtime.BusRealTimeView;
import app.ui.realtime.RealTimeView;

/**
 * The bus stop departure board: the shared real-time header (title, star, leaving time) over the
 * list of departures, a spinner while loading and a message in place of the list.
 */
public class BusRealTimeInformationPresentationImpl extends BaseRealTimeInformationPresentationImpl
        implements RealTimeView {

    /**
     * One adapter for the whole board; both the message and the empty state clear it, so the rows
     * never show stale departures.
     */
    private final BusRealTimeAdapter adapter;
    private RecyclerView list;
    private View loading;
    private TextView message;
    private boolean favourite;

    @Inject
    public BusRealTimeInformationPresentationImpl(BusRealTimeView presenter, Activity activity,
                                                  BusRealTimeAdapter adapter) {
        // The activity must be an AppCompatActivity, as for the train board.
        this.activity = (AppCompatActivity) activity;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void bind(View view, Bundle savedInstanceState) {
        // The base header is set up first, so the toolbar and leaving-time views exist before the
        // list is wired.
        onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.resultsList);
        loading = view.findViewById(R.id.loadingSpinner);
        message = view.findViewById(R.id.noResultsMessageText);
        // The list lays its rows out top to bottom, using the activity as its context.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void setDateTime(Calendar dateTime, boolean leaveAt) {
        setLeavingOption(dateTime, leaveAt);
    }

    /**
     * Opens the base time picker with the board's current time, the leave-at flag and the caller
     * label.
     */
    @Override
    public void trackDepartureBoard(Calendar dateTime, boolean leaveAt, String calledFrom) {
        showTimePicker(dateTime, leaveAt, calledFrom);
    }

    @Override
    public boolean isFavourite() {
        return favourite;
    }

    @Override
    public void setFavourite(boolean favourite) {
        // The field is set before the indicator so that isFavourite and the star agree when the
        // indicator runs.
        this.favourite = favourite;
        setFavouriteIndicator(favourite);
    }

    /** Shows the message (a string resource) in place of the list. */
    @Override
    public void setSelectedIndex(int messageRes) {
        // The rows are dropped before the message shows, so no departures stay visible under it.
        adapter.clear();
        message.setText(messageRes);
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshView() {
        // Redraws every row from the data the adapter already holds; nothing new is loaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no space in the layout.
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty() {
        // Leaves the board blank, with no rows and no message, unlike setSelectedIndex, which
        // shows a message.
        adapter.clear();
        message.setVisibility(View.GONE);
    }

    @Override
    public void showRealTime(BusRealTime realTime, boolean countdown) {
        // Hides any earlier message before the new departures fill the list.
        message.setVisibility(View.GONE);
        adapter.setRealTime(realTime, countdown);
    }
}
