/*
 * Fragment that shows one rail service's calling points and carriage capacity. onCreate injects
 * the view and presenters through PlanModule, and onViewCreated binds the layout and calls
 * refresh, which starts watching the service named in the fragment arguments. The capacity
 * presenter then calls back through the PlanNavigator methods, which forward to the calling-points
 * view or the journey navigator.
 */
package plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selridex.app.App;
import com.selridex.app.model.route.Disruption;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.di.providers2.PlanModule;
import app.journey.JourneyNavigator;
import app.rail.capacity.CapacityPresenter;
import app.ui.binding.CallingPointsTrainBinding;
import app.valnofen.RailCallingPointsView;

/**
 * The calling-points host: PlanModule takes its activity and parent from it and hands it to the
 * presenters as their PlanNavigator; it passes what they report on to the calling-points view.
 */
public class HostFragment extends Fragment implements PlanNavigator {

    private static final String SERVICE_ID = "service_id";
    private static final String TRAIN_ID = "train_id";
    private static final String SERVICE_ONLY = "service_only";

    @Inject
    RailCallingPointsView callingPointsView;

    @Inject
    CapacityPresenter capacityPresenter;

    @Inject
    JourneyNavigator journeyNavigator;

    /**
     * The ids and flag go into the arguments bundle, which the framework restores with the
     * fragment, so refresh can read them again after recreation.
     */
    public static HostFragment newInstance(String serviceId, String trainId, boolean serviceOnly) {
        Bundle args = new Bundle();
        args.putString(SERVICE_ID, serviceId);
        args.putString(TRAIN_ID, trainId);
        args.putBoolean(SERVICE_ONLY, serviceOnly);
        HostFragment fragment = new HostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, so the injected fields are set by the time
        // the view is built.
        App.getInstance().getComponent().bindSubcomponent72(new PlanModule(this)).injectFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return CallingPointsTrainBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is initialised with the bound layout before refresh, since refresh shows
        // progress on it.
        callingPointsView.initialize(CallingPointsTrainBinding.bind(view), savedInstanceState);
        refresh();
    }

    @Override
    public void refresh() {
        Bundle args = getArguments();
        // Without arguments there is nothing to watch, so no progress is shown.
        if (args == null) {
            return;
        }
        callingPointsView.showProgress();
        // A missing id falls back to an empty string, and a missing flag to false.
        String serviceId = args.getString(SERVICE_ID, "");
        capacityPresenter.watchService(serviceId, args.getString(TRAIN_ID, ""), args.getBoolean(SERVICE_ONLY));
    }

    @Override
    public void showServiceUnavailable() {
        callingPointsView.hideProgress2();
        callingPointsView.showEmptyState();
    }

    @Override
    public void showCallingPoints(@NonNull RailServiceResult result) {
        callingPointsView.hideProgress2();
        // Only the service result is passed; the other three arguments stay null.
        callingPointsView.showServiceCapacity(null, null, result, null);
    }

    @Override
    public void showCapacities(@NonNull HashMap<String, RailCapacity> capacities, boolean error) {
        callingPointsView.showCapacities(capacities, error);
    }

    @Override
    public void showCapacity(@NonNull Map<String, RailCapacity> capacity) {
        // The map is copied into a HashMap because showCapacities takes that type; a single
        // capacity is never flagged as an error.
        callingPointsView.showCapacities(new HashMap<>(capacity), false);
    }

    @Override
    public void hideCapacity() {
        callingPointsView.displayCapacity(true);
    }

    @Override
    public void showDisruptions(@NonNull List<Disruption> disruptions) {
        journeyNavigator.openDisruptions(disruptions);
    }

    @Override
    public void openServiceDetails(@NonNull String trainId, @NonNull String destination, @NonNull Date date, @Nullable String tocCode) {
        capacityPresenter.watchTrain(trainId, date, tocCode);
    }

    @Override
    public void openCapacityDetails(@NonNull String trainId) {
        callingPointsView.displayCapacity(false);
    }

    @Override
    public void selectCarriageTrain(@Nullable String trainId) {
        // The new train reuses the presenter's current scheduled time and operator code. Without a
        // train id or a scheduled time nothing changes; for example, selectCarriageTrain(null)
        // returns at once.
        Date scheduledTime = capacityPresenter.getScheduledTime();
        if (trainId != null && scheduledTime != null) {
            capacityPresenter.watchTrain(trainId, scheduledTime, capacityPresenter.getTocCode());
        }
    }
}
