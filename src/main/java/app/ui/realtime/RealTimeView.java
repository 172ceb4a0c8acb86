package app.ui.realtime;

import android.os.Bundle;
import android.view.View;

import com.selridex.app.model.bus.BusRealTime;

import java.util.Calendar;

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

    /** Binds the board's views once the screen's view exists. */
    void bind(View view, Bundle savedInstanceState);

    void setTitle(String title);

    /** Shows the chosen leaving time. */
    void setDateTime(Calendar dateTime, boolean leaveAt);

    /** Opens the time picker of the departure board, starting at the given time. */
    void trackDepartureBoard(Calendar dateTime, boolean leaveAt, String calledFrom);
}
