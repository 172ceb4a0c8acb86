/*
 * View contract that takes one click listener for its favourite control.
 */
package app.ui.realtime;

import android.view.View;

public interface FavouriteListenerView {
    void setClickListener(View.OnClickListener obj);
}
