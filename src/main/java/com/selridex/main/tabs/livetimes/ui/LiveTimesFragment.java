/*
 * Shows two lists on one screen. The first is the recent departure boards, reloaded from
 * preferences on every resume. The second is live station matches, which the DeparturesPresenter
 * delivers through showSearchResults as the user types. initViews injects the presenter and
 * preferences from a DeparturesModule built around this fragment, and the text watcher and
 * onResume both use them, so injection has to run first. Both lists open a board by casting the
 * parent fragment to JourneyNavigator, so this fragment must sit inside a parent that implements
 * it, as LiveScreen does.
 */
package com.selridex.main.tabs.livetimes.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.train.DepartureBoard;
import com.selridex.app.model.train.TrainCode;
import com.selridex.app.model.train.recent.RecentStationDepartureBoard;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.livetimes.ui.adapter.RecentDepartureBoardViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.departures.DeparturesModule;
import app.departures.DeparturesPresenter;
import app.departures.view.DeparturesView;
import app.journey.JourneyNavigator;

/**
 * The Live tab's first screen: the boards opened lately and the live stations matching the typed
 * name; a picked board or station opens its departure board through the tab (its
 * JourneyNavigator).
 */
public class LiveTimesFragment extends BaseFragment implements DeparturesView {

    @Inject
    DeparturesPresenter presenter;

    @Inject
    PreferencesManager preferences;

    /**
     * Backing list of recentAdapter. It is refilled in place by onResume, so the adapter keeps the
     * same list instance.
     */
    private final List<RecentStationDepartureBoard> recentBoards = new ArrayList<>();
    private final RecyclerView.Adapter<RecentDepartureBoardViewHolder> recentAdapter = new RecyclerView.Adapter<RecentDepartureBoardViewHolder>() {
        @NonNull
        @Override
        public RecentDepartureBoardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecentDepartureBoardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_departure_board, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecentDepartureBoardViewHolder holder, int position) {
            RecentStationDepartureBoard board = recentBoards.get(position);
            // The second argument is true for the last row only; for example, with 3 boards only
            // position 2 gets true.
            holder.bind(board, position == recentBoards.size() - 1);
            // The listener is set again on every bind, so a reused holder always opens the board
            // now shown in its row. Positions go through as 0 and exit as null, because a recent
            // board supplies only names and codes here.
            holder.getDepartureBoardContainer().setOnClickListener(v -> ((JourneyNavigator) getParentFragment())
                    .openDepartures(board.getDepartureName(), board.getDepartureCode(), 0, 0, board.getArrivalName(), 0, 0, null));
        }

        @Override
        public int getItemCount() {
            return recentBoards.size();
        }
    };

    /**
     * Backing list of the station adapter. It holds only the latest search result and is replaced
     * whole by showSearchResults.
     */
    private final List<FirstGroupLocation> stations = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the plain text row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FirstGroupLocation station = stations.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(station.getTitle());
            // Each row opens the board for the station bound to it, using the station's title and
            // value.
            holder.itemView.setOnClickListener(v -> openBoard(station));
        }

        @Override
        public int getItemCount() {
            return stations.size();
        }
    };

    public static LiveTimesFragment newInstance() {
        return new LiveTimesFragment();
    }

    @Override
    protected void initViews() {
        // plus builds a subcomponent from a DeparturesModule given this fragment, so the injected
        // presenter reports back through this DeparturesView.
        App.getInstance().getComponent().plus(new DeparturesModule(this)).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_times, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recents = view.findViewById(R.id.liveRecentBoards);
        recents.setLayoutManager(new LinearLayoutManager(getContext()));
        recents.setAdapter(recentAdapter);
        RecyclerView list = view.findViewById(R.id.liveStationList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        EditText search = view.findViewById(R.id.liveStationSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before checking and searching, so "  eus " searches "eus".
                // Whitespace-only text never reaches the presenter.
                if (s.toString().trim().length() > 0) {
                    presenter.searchLocations(s.toString().trim());
                } else {
                    // Clearing the field empties the match list directly instead of waiting for a
                    // presenter reply.
                    showSearchResults(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before addAll stops the recent list from growing duplicates each time the
        // screen comes back to the front.
        recentBoards.clear();
        recentBoards.addAll(preferences.getRecentDepartureBoards());
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * The station's title is passed as the name and its value as the code. There is no arrival
     * station, no position and no exit.
     */
    private void openBoard(FirstGroupLocation station) {
        ((JourneyNavigator) getParentFragment()).openDepartures(station.getTitle(), station.getValue(), 0, 0, null, 0, 0, null);
    }

    @Override
    public void showSearchResults(List<FirstGroupLocation> locations) {
        // The list is cleared and refilled rather than reassigned, because the adapter reads this
        // same list instance.
        stations.clear();
        stations.addAll(locations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchError(Throwable error) {
        // A failed search shows an empty list, the same as a blank query, with no message.
        showSearchResults(new ArrayList<>());
    }

    @Override
    public void showDepartures(DepartureBoard departures) {
    }

    @Override
    public void showNoDepartures() {
    }

    @Override
    public void showDeparturesError(Throwable error) {
    }

    @Override
    public void showLiveDepartures(DepartureBoard departures) {
    }

    @Override
    public void showNoLiveDepartures() {
    }

    @Override
    public void showLiveDeparturesError(Throwable error) {
    }

    @Override
    public void showTrainCode(TrainCode trainCode) {
    }

    @Override
    public void showTrainCodeError(Throwable error) {
    }
}
