/*
 * View contract for the real-time boards. It receives arrivals and departures DepartureBoard data,
 * accepts a page-change listener and a TrainDecoratorCallback, and switches between loading,
 * error, empty and content states.
 */
package app.realtime2;

import androidx.viewpager.widget.ViewPager;

import com.selridex.app.model.train.DepartureBoard;

public interface TrainRealTimeView {

    void showLoading();

    void hideLoading();

    void setArrivalsData(DepartureBoard arrivalsData);

    void setDeparturesData(DepartureBoard departuresData);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setTrainRealTimeDecoratorAdapterCallback(TrainDecoratorCallback callback);

    void showError();

    void showContent();

    void showEmptyState();
}
