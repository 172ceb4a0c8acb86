/*
 * Keeps the Live tab's own fragment stack. setupContent puts the station search at the root, and
 * the screens above it call back here through JourneyNavigator. openDepartures pushes a departure
 * board and openDisruptions pushes a disruptions list, each on top of the current screen. The
 * other navigation requests have empty bodies, so they change nothing on this tab. pushFragment is
 * overridden only to pass straight through to BaseFragment2, so anything holding this screen as
 * ParentFragmentCallbacks pushes onto the same stack.
 */
package com.selridex.main.tabs.livetimes.ui;

import androidx.fragment.app.Fragment;

import com.selridex.app.model.route.Disruption;
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeFragment;

import java.util.Calendar;
import java.util.List;

import app.base.BaseFragment2;
import app.disruptions.ui.DisruptionsFragment;
import app.journey.JourneyNavigator;
import app.tabs.ParentFragmentCallbacks;
import rail.plan.OperatorGroup;

/**
 * The Live tab's root: it starts with the station search and opens, on the tab's own stack, a
 * station's departure board and what the board and the calling points open (a service, its
 * disruptions) as their JourneyNavigator and ParentFragmentCallbacks.
 */
public class LiveScreen extends BaseFragment2 implements JourneyNavigator, ParentFragmentCallbacks {

    public static LiveScreen create() {
        return new LiveScreen();
    }

    @Override
    protected void setupContent() {
        // The search screen becomes the bottom entry of the tab's stack, so every screen pushed
        // later returns to it on back.
        setRootFragment(LiveTimesFragment.newInstance());
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // Delegates unchanged to the superclass, so a push from a child and a push from this class
        // land on the same stack.
        super.pushFragment(fragment);
    }

    @Override
    public void openDepartures(String departureStation, String departureCode, double startLatitude,
                               double startLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, String exit) {
        // Only the departure station's name, code and start position reach the board. The arrival
        // station, its position and exit are not passed on, so a board opened from here holds
        // nothing about them.
        pushFragment(TrainRealTimeFragment.newInstance(departureStation, departureCode, startLatitude, startLongitude));
    }

    @Override
    public void openDisruptions(List<Disruption> disruptions) {
        // The disruptions list goes on top of whichever screen asked for it, so back returns to
        // that screen.
        pushFragment(DisruptionsFragment.newInstance(disruptions));
    }

    @Override
    public void openJourneyAt(String name, double lat, double lng, Calendar dateTime) {
    }

    @Override
    public void openJourneyNow(String name, double lat, double lng, boolean isTod) {
    }

    @Override
    public void openRealTimeDetails(String atcoCode, String line, String lineDirection, String operator,
                                    OperatorGroup operatorGroup, String arrivalCode) {
    }

    @Override
    public void openMap(String name, double lat, double lng, boolean isTod) {
    }

    @Override
    public void openJourneyLeg(String departureStation, String departureCode, double departureLatitude,
                               double departureLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, boolean isOperatorStep) {
    }

    @Override
    public void openDeparturesAtTime(String departureStation, String departureCode, double startLatitude,
                                     double startLongitude, String arrivalStation, double arrivalLatitude,
                                     double arrivalLongitude, String exit, Calendar time) {
    }
}
