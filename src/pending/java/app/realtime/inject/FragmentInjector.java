package app.realtime.inject;

import app.bus.realtime.BusRealTimeFragment;

public interface FragmentInjector {
    /**
     * Sets this fragment's dependencies; call it before the fragment uses any injected field.
     */
    void inject(BusRealTimeFragment fragment);
}
