/*
 * Maps each navigation request from the Plan tab's screens to a new fragment pushed onto the tab's
 * stack, with the dashboard as the root. Every handled request builds its fragment through that
 * fragment's static factory and hands it to pushFragment, which goes straight to the base class.
 * Several requests share one factory: showBusStop, openJourneyNow and openMap all end in
 * BusRealTimeFragment.newInstanceForTod. The class declares no fields of its own.
 */
package app.dashboard;

import androidx.fragment.app.Fragment;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Disruption;
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeFragment;

import java.util.Calendar;
import java.util.List;

import app.base.BaseFragment2;
import app.bus.realtime.BusRealTimeFragment;
import app.disruptions.ui.DisruptionsFragment;
import app.journey.JourneyNavigator;
import app.routeresults.RouteResultsFragment;
import app.tabs.ParentFragmentCallbacks;
import jalnerel.BusCallingPointFragment;
import parentfragment.ParentFragment;
import rail.plan.OperatorGroup;

/**
 * The Plan tab's root: it starts with the dashboard and opens what the dashboard asks for (a bus
 * stop's departures, a bus route, a journey's routes) on top of it in the tab's own stack; the
 * screens it holds open theirs (a route's disruptions, a stop's departures, a bus service) through
 * it as their JourneyNavigator or ParentFragmentCallbacks.
 */
public class PlanScreen extends BaseFragment2 implements ParentFragment, JourneyNavigator, ParentFragmentCallbacks {

    public static PlanScreen create() {
        return new PlanScreen();
    }

    @Override
    protected void setupContent() {
        // The dashboard is the stack's root, so every later push lands above it.
        setRootFragment(DashboardFragment.newInstance());
    }

    @Override
    public void showJourney(FirstGroupLocation start, FirstGroupLocation end) {
        pushFragment(RouteResultsFragment.newInstance(start, end));
    }

    @Override
    public void showBusStop(String id, double lat, double lng, boolean fromFavourite) {
        // fromFavourite is passed in the same flag position that openJourneyNow and openMap fill
        // with isTod.
        pushFragment(BusRealTimeFragment.newInstanceForTod(id, lat, lng, fromFavourite));
    }

    @Override
    public void showStation(String id, String nlc, double lat, double lng, boolean isTod) {
        // Only the id and the coordinates reach the fragment: the station code goes as null, and
        // nlc and isTod are not used.
        pushFragment(TrainRealTimeFragment.newInstance(id, null, lat, lng));
    }

    @Override
    public void showStationByCode(String id, String code, String nlc, boolean isTod) {
        // Here the code is known but not the position, so latitude and longitude go as 0 and 0;
        // nlc and isTod are not used.
        pushFragment(TrainRealTimeFragment.newInstance(id, code, 0, 0));
    }

    @Override
    public void showBusRoute(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup) {
        // Opens the calling points of one line at the given stop with no destination, unlike
        // openRealTimeDetails.
        pushFragment(BusCallingPointFragment.newInstance(atcoCode, line, direction, operator, operatorGroup));
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // Every push in this class goes through this method, which adds nothing to the base class
        // push.
        super.pushFragment(fragment);
    }

    @Override
    public void openJourneyAt(String name, double lat, double lng, Calendar dateTime) {
        // Unlike openJourneyNow, the requested dateTime is handed to the departures fragment, and
        // no Tod flag is passed.
        pushFragment(BusRealTimeFragment.newInstanceWithTime(name, lat, lng, dateTime));
    }

    @Override
    public void openJourneyNow(String name, double lat, double lng, boolean isTod) {
        // Builds the same fragment as openMap and showBusStop, with the name in the id position.
        pushFragment(BusRealTimeFragment.newInstanceForTod(name, lat, lng, isTod));
    }

    @Override
    public void openRealTimeDetails(String atcoCode, String line, String lineDirection, String operator,
                                    OperatorGroup operatorGroup, String arrivalCode) {
        // arrivalCode fills the destination argument of the calling point screen.
        pushFragment(BusCallingPointFragment.newInstanceWithDestination(atcoCode, line, lineDirection, operator, operatorGroup, arrivalCode));
    }

    @Override
    public void openMap(String name, double lat, double lng, boolean isTod) {
        pushFragment(BusRealTimeFragment.newInstanceForTod(name, lat, lng, isTod));
    }

    @Override
    public void openJourneyLeg(String departureStation, String departureCode, double departureLatitude,
                               double departureLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, boolean isOperatorStep) {
    }

    @Override
    public void openDisruptions(List<Disruption> disruptions) {
        // The list is passed on as given, with no check for an empty list.
        pushFragment(DisruptionsFragment.newInstance(disruptions));
    }

    @Override
    public void openDepartures(String departureStation, String departureCode, double startLatitude,
                               double startLongitude, String arrivalStation, double arrivalLatitude,
                               double arrivalLongitude, String exit) {
    }

    @Override
    public void openDeparturesAtTime(String departureStation, String departureCode, double startLatitude,
                                     double startLongitude, String arrivalStation, double arrivalLatitude,
                                     double arrivalLongitude, String exit, Calendar time) {
    }
}
