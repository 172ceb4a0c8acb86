/*
 * Callback that receives a chosen Calendar time and whether that time counts as a departure.
 */
package app.timeutil;

import java.util.Calendar;

public interface TimeSelectionListener {
    void onTimeSelected(Calendar time, boolean departure);
}
