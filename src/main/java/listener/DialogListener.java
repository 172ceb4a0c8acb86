package listener;

import com.selridex.app.model.braroza.Garvoria;

/**
 * What the railcard count dialog reports to the screen that shows it: the chosen counts (carried
 * on the garvoria) or a cancel.
 */
public interface DialogListener {

    void onGarvoriaSelected(Garvoria garvoria);

    void onCancel();
}
