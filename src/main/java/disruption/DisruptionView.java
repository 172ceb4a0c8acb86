package disruption;

import com.selridex.app.model.route.Disruption;

import java.util.List;

import app.navigation.ViewCreatedCallback;

/**
 * View contract that receives a list of disruptions to show, plus the view-created callback.
 */
public interface DisruptionView extends ViewCreatedCallback {

    void showDisruptions(List<Disruption> disruptions);

}
