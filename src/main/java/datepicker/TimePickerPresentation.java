package datepicker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Calendar;

/**
 * The time picker dialog's content: the leave-at/arrive-by header, the date pager and the time
 * picker, bound to a dialog view and reporting to the screen's TimePickerView.
 */
public interface TimePickerPresentation {

    void bindView(View view, ContextThemeWrapper themedContext);

    AlertDialog createDialog(View view, ContextThemeWrapper themedContext, Calendar now);

    void setDate(Calendar calendar);

    void setTime(Calendar time);

    void setSelectedDate(Calendar selectedDate);

    void setMinimumDate(Calendar minimumDate);

    void setDestinationCode(String destinationCode);

    void setSuppressUpdates(Boolean suppressUpdates);

    void setLeaveAtSelected(boolean leaveAtSelected);

    /** "leave_at_arrive_by", "leave_at_only" or anything else for no header. */
    void setTimeFilterMode(String mode);

    void setInfoText(String message);

    void notifyDateSelected();

    void showUnconfirmedTimetableInfo();

    void updateTimetableBanner();

    /** Sets on the plan screen's picker. */
    void setPlanScreen(Boolean planScreen);

    /** The last date the pager may move forward to; null for no limit. */
    void setMaxDate(Calendar maxDate);

    /** The dialog's title; null for none. Takes effect when the dialog is created. */
    void setTitle(String title);

    /** Commits what the picker shows before the dialog closes. */
    void onClose();

    void onResume();

    /** Re-checks the timetable banner against the current date once the dialog exists. */
    void refresh();

    /** Lets go of the views, the adapter and the screen; only setDate may be called after it. */
    void release();
}
