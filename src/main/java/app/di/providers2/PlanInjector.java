/*
 * Dagger subcomponent using PlanModule, which fills injected fields of a HostFragment and a
 * TimetableView.
 */
package app.di.providers2;

import dagger.Subcomponent;

import injectors.TimetableView;
import plan.HostFragment;

@Subcomponent(modules = PlanModule.class)
public interface PlanInjector {
    void injectFragment(HostFragment fragment);
    void injectRealtimeView(TimetableView realtimeView);
}
