package app.di.providers2;

import injectors.TimetableView;
import plan.HostFragment;

/**
 * Injects dependencies into the plan host fragment and the timetable view.
 */
public interface PlanInjector {
    void injectFragment(HostFragment fragment);
    void injectRealtimeView(TimetableView realtimeView);
}
