/*
 * Callback that reports disruptions to display and a selected TrainDeparture, with a flag saying
 * whether interaction is allowed.
 */
package app.realtime2;

import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.TrainDeparture;

import java.util.List;

public interface TrainDecoratorCallback {

    void showDisruptions(List<Disruption> disruptions);

    void onTrainDepartureSelected(TrainDeparture trainDeparture, boolean canInteract);
}
