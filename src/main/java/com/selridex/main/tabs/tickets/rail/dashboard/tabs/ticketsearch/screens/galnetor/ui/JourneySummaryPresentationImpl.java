/*
 * Renders the journey summary. The activity calls onViewCreated() first, which binds the toolbar
 * and list from the inflated layout and connects the list to the adapter. It then calls
 * showTicketService(), which flags bus legs and hands the service to that same adapter. A tap on
 * the toolbar's close icon reaches onClick(), which asks the listener to close the screen.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.selvodor.Leg;
import com.selridex.app.model.selvodor.TicketService;

import app.journey.summary.JourneySummaryAdapter;
import summarycontract.JourneySummaryListener;
import app.galnetor.JourneySummaryView;
import app.network.requestsize.ClickTracer;

public class JourneySummaryPresentationImpl implements
        JourneySummaryView,
        View.OnClickListener {

    @BindView(R.id.galneTorToolbar)
    Toolbar mJourneySummaryToolbar;
    @BindView(R.id.galneTorRecyclerView)
    RecyclerView mJourneySummaryRecyclerView;

    private final JourneySummaryListener listener;
    private final Context context;
    private final JourneySummaryAdapter adapter;

    public JourneySummaryPresentationImpl(JourneySummaryListener listener, Context context, JourneySummaryAdapter journeySummaryAdapter) {
        this.listener = listener;
        this.context = context;
        this.adapter = journeySummaryAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the @BindView fields from the layout; a missing or mistyped view fails here rather
        // than at first use.
        ButterKnife.bind(this, view);

        mJourneySummaryToolbar.setTitle(R.string.journey_summary_title);
        mJourneySummaryToolbar.setNavigationIcon(R.drawable.ic_close);
        mJourneySummaryToolbar.setNavigationContentDescription(R.string.content_description_cancel_journey_summary);
        mJourneySummaryToolbar.setNavigationOnClickListener(this);

        mJourneySummaryRecyclerView.setHasFixedSize(true);
        mJourneySummaryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mJourneySummaryRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        // The try/finally pairs every enter with an exit, even if close() throws.
        try {
            listener.close();
        } finally {
            ClickTracer.onClickExit();
        }
    }


    @Override
    public void showTicketService(TicketService ticketService) {
        // Legs are flagged before the adapter receives the service, so the adapter sees them
        // already marked.
        markBusReplacements(ticketService);
        adapter.setService(ticketService);
    }

    private void markBusReplacements(TicketService ticketService) {
        // A null service or null leg list skips the marking, but the service is still passed to
        // the adapter.
        if (ticketService != null && ticketService.getLegs() != null) {
            for(Leg leg : ticketService.getLegs()) {
                // This is an exact, case-sensitive match: mode "BUS" sets the flag to true, while
                // "TRAIN" or "bus" sets it to false. Each call overwrites the previous flag.
                leg.setHasBusReplacement(leg.getMode().equals("BUS"));
            }
        }
    }
}
