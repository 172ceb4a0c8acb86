/*
 * View contract for the live arrivals and departures screen. It receives a DepartureBoard for each
 * direction, switches to the arrivals tab, and moves between loading, refreshing, empty, error and
 * content states.
 */
package app.realtime2;

import com.selridex.app.model.train.DepartureBoard;

import app.base.BaseView;

public interface TrainRealTimePresenterView extends BaseView {

    void showLoading();

    void hideProgress();

    void hideLoading();

    void setRefreshing(boolean isRefreshing);

    void showEmptyMessage();

    void hideEmptyMessage();

    void setArrivalsData(DepartureBoard arrivalsData);

    void setDeparturesData(DepartureBoard departuresData);

    void showArrivalsTab();

    void showError();

    void showContent();

    void showEmptyState();
}
