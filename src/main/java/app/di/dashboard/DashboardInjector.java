/*
 * A subcomponent over DashboardModule that injects dependencies into a DashboardFragment.
 */
package app.di.dashboard;

import dagger.Subcomponent;
import app.dashboard.DashboardFragment;

@Subcomponent(modules = DashboardModule.class)
public interface DashboardInjector {

    void inject(DashboardFragment injectableFragment);
}
