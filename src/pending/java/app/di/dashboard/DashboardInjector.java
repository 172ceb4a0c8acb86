package app.di.dashboard;

import app.dashboard.DashboardFragment;

public interface DashboardInjector {

    /**
     * Fills the dashboard fragment's injected fields from this component's bindings.
     */
    void inject(DashboardFragment injectableFragment);
}
