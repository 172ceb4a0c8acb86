package plan.callingpoint.di;

import plan.callingpoint.view.BusCallingPointsFragment;

public interface BusCallingPointsInjector {

    /**
     * Fills the fragment's dependencies. Call before they are used.
     */
    void inject(BusCallingPointsFragment view);
}
