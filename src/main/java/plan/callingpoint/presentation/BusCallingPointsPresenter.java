package plan.callingpoint.presentation;

import android.os.Bundle;
import android.view.View;

import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;

import dalrenia.CallingPointView;
import rail.plan.OperatorGroup;

/**
 * The bus calling points screen's views (dalrenia.CallingPointPresenter is this): the list of a bus
 * service's stops, its loading and error states and the favourite star.
 */
public interface BusCallingPointsPresenter {
    void bindView(View view, Bundle savedInstanceState);

    void reset();

    void setLoadingVisible(boolean visible);

    void showCallingPoints(BusServiceResult serviceResult, OperatorGroup operatorGroup, String destination, CallingPointView listener);

    void showError(int messageRes);

    void setFavourite(boolean favourite);
}
