package presentation;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

/**
 * The views shared by the real-time boards: toolbar and board titles, the favourite star, the
 * leaving-time row and its time picker.
 */
public interface BaseView {
    void setToolbarTitle(String title);

    void setRealTimeTitle(String departureType);

    void onViewCreated(View view, Bundle savedInstanceState);

    void showTimePicker(Calendar calendar, boolean leaveAt, String calledFrom);

    void setFavouriteIndicator(boolean isFavourite);

    void setLeavingOption(Calendar calendar, boolean leaveAt);
}
