package app.departures.view;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.train.DepartureBoard;
import com.selridex.app.model.train.TrainCode;

import java.util.List;

/**
 * The departures board as DeparturesPresenterImpl drives it: the polled live board, the station
 * search results and the station found for a name or position.
 */
public interface DeparturesView {

    void showDepartures(DepartureBoard departures);

    void showNoDepartures();

    void showDeparturesError(Throwable error);

    void showLiveDepartures(DepartureBoard departures);

    void showNoLiveDepartures();

    void showLiveDeparturesError(Throwable error);

    void showSearchResults(List<FirstGroupLocation> locations);

    void showSearchError(Throwable error);

    void showTrainCode(TrainCode trainCode);

    void showTrainCodeError(Throwable error);
}
