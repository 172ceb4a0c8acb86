package app.ui.realtime;

import com.selridex.app.model.bus.BusRealTime;

import viewcontract.BaseView;

/**
 * View contract for bus real-time results, loading, empty and favourite states.
 */
public interface RealTimeView extends BaseView {

    boolean isFavourite();
    void setSelectedIndex(int position);
    void refreshView();
    void setLoading(boolean loading);
    void showEmpty();
    void showRealTime(BusRealTime realTime, boolean isManual);
    void setFavourite(boolean favourite);
}
