package navigation;

import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.TrainDeparture;

import java.util.List;

import favourite.FavouriteListener;

/**
 * The train departure board's screen as its views see it: it opens a departure or the service's
 * disruptions, shows the unfiltered board, and tracks the departures and arrivals tabs.
 */
public interface RealTimeNavigator extends FavouriteListener {
    void openTrainDeparture(TrainDeparture departure, boolean canInteract);

    void openDisruptions(List<Disruption> disruptions);

    void showUnfilteredResults();

    void trackDeparturesTab();

    void trackArrivalsTab();

    void setSelectedTab(int position);
}
