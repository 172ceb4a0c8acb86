package app.rail.selection;

import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment;

public interface SelvoDorComponent  {

    /**
     * Fills the fragment's injected members from this component's bindings.
     */
    void inject(SelvoDorFragment fragment);
}
