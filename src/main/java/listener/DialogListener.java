package listener;

import com.selridex.app.model.braroza.Railcard;

/**
 * What the railcard count dialog reports to the screen that shows it: the chosen counts (carried
 * on the railcard) or a cancel.
 */
public interface DialogListener {

    void onRailcardSelected(Railcard railcard);

    void onCancel();
}
