/*
 * Every JourneyNavigator call here is forwarded with the same arguments, in the same order, to the
 * screen's parent fragment, and nothing is kept or returned. The parent is looked up again on each
 * call, so the screen needs a parent that implements JourneyNavigator only by the time a method
 * runs, not when RouterImpl is built.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment2;
import app.journey.JourneyNavigator;
import com.selridex.app.model.route.Disruption;
import rail.plan.OperatorGroup;

/**
 * Hands a screen's journey navigation on to the plan host holding that screen (its parent
 * fragment), which opens the journey, departures, leg, map or disruptions in its own stack.
 */
public class RouterImpl implements JourneyNavigator {

    /**
     * The router's only state; it never navigates by itself and reaches the parent only through
     * this screen.
     */
    private final BaseFragment2 screen;

    @Inject
    public RouterImpl(BaseFragment2 screen) {
        this.screen = screen;
    }

    private JourneyNavigator host() {
        Fragment parent = screen.getParentFragment();
        // A parent of another type fails this cast with ClassCastException; a null parent passes
        // the cast, and the forwarding call then throws NullPointerException.
        return (JourneyNavigator) parent;
    }

    @Override
    public void openJourneyAt(String name, double lat, double lng, Calendar dateTime) {
        // The Calendar is passed on as the same object, so a later change made by either side is
        // seen by the other.
        host().openJourneyAt(name, lat, lng, dateTime);
    }

    @Override
    public void openJourneyNow(String name, double lat, double lng, boolean isTod) {
        host().openJourneyNow(name, lat, lng, isTod);
    }

    @Override
    public void openRealTimeDetails(String atcoCode, String line, String lineDirection, String operator,
                                    OperatorGroup operatorGroup, String arrivalCode) {
        host().openRealTimeDetails(atcoCode, line, lineDirection, operator, operatorGroup, arrivalCode);
    }

    @Override
    public void openMap(String name, double lat, double lng, boolean isTod) {
        host().openMap(name, lat, lng, isTod);
    }

    @Override
    public void openJourneyLeg(String departureStation, String departureCode, double departureLatitude,
                               double departureLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, boolean isOperatorStep) {
        host().openJourneyLeg(departureStation, departureCode, departureLatitude, departureLongitude,
                arrivalStation, arrivalLatitude, arrivalLongitude, isOperatorStep);
    }

    @Override
    public void openDisruptions(List<Disruption> disruptions) {
        // The disruption list goes to the host as the same reference, not a copy.
        host().openDisruptions(disruptions);
    }

    @Override
    public void openDepartures(String departureStation, String departureCode, double startLatitude,
                               double startLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, String exit) {
        host().openDepartures(departureStation, departureCode, startLatitude, startLongitude,
                arrivalStation, arrivalLatitude, arrivalLongitude, exit);
    }

    @Override
    public void openDeparturesAtTime(String departureStation, String departureCode, double startLatitude,
                                     double startLongitude, String arrivalStation, double arrivalLatitude,
                                     double arrivalLongitude, String exit, Calendar time) {
        // Same forwarding as openDepartures, with the chosen time added as the last argument.
        host().openDeparturesAtTime(departureStation, departureCode, startLatitude, startLongitude,
                arrivalStation, arrivalLatitude, arrivalLongitude, exit, time);
    }
}
