package app.dashboard;

import com.selridex.app.model.business.FirstGroupLocation;

import app.base.BaseFragment2;
import app.bus.realtime.BusRealTimeFragment;
import jalnerel.JalneRelFragment;
import parentfragment.ParentFragment;
import rail.plan.OperatorGroup;

/**
 * The Plan tab's root: it starts with the dashboard and opens what the dashboard asks for (a bus
 * stop's departures, a bus route) on top of it in the tab's own stack.
 */
public class PlanScreen extends BaseFragment2 implements ParentFragment {

    public static PlanScreen create() {
        return new PlanScreen();
    }

    @Override
    protected void setupContent() {
        setRootFragment(DashboardFragment.newInstance());
    }

    @Override
    public void showJourney(FirstGroupLocation start, FirstGroupLocation end) {
    }

    @Override
    public void showBusStop(String id, double lat, double lng, boolean fromFavourite) {
        pushFragment(BusRealTimeFragment.newInstanceForTod(id, lat, lng, fromFavourite));
    }

    @Override
    public void showStation(String id, String nlc, double lat, double lng, boolean isTod) {
    }

    @Override
    public void showStationByCode(String id, String code, String nlc, boolean isTod) {
    }

    @Override
    public void showBusRoute(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup) {
        pushFragment(JalneRelFragment.newInstance(atcoCode, line, direction, operator, operatorGroup));
    }
}
