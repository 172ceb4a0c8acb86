/*
 * Static helpers that store four dependencies straight into fields of an
 * OutwardReturnPickerFragment, one field per method. They do no checks, so a null argument is
 * stored as given.
 */
package app.refunds.ticketoptions;

import app.config.FlavourProvider;

import com.selridex.feature.ralrilin.outwardreturnpicker.mvp.OutwardReturnPickerFragment;

import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController;
import ticketoptions.ChangeJourneyContract;

public final class OutwardReturnPickerFragmentInjector {

    /**
     * Each call overwrites the field, and the fragment only sees the value if this runs before the
     * fragment reads that field.
     */
    public static void injectPrimary(OutwardReturnPickerFragment outwardReturnPickerFragment, ChangeOfJourneyController upgradeView) {
        outwardReturnPickerFragment.controller = upgradeView;
    }

    public static void injectQuaternary(OutwardReturnPickerFragment outwardReturnPickerFragment, TicketOptionsReducer changeJourneyReducer) {
        outwardReturnPickerFragment.reducer = changeJourneyReducer;
    }

    public static void injectSecondary(OutwardReturnPickerFragment outwardReturnPickerFragment, FlavourProvider flavourProvider) {
        outwardReturnPickerFragment.flavourProvider = flavourProvider;
    }

    public static void injectTertiary(OutwardReturnPickerFragment outwardReturnPickerFragment, ChangeJourneyContract changeJourneyContract) {
        outwardReturnPickerFragment.presenter = changeJourneyContract;
    }
}
