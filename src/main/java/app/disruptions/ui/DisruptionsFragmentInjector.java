/*
 * Member injector for DisruptionsFragment that writes a DisruptionView and a TravelAlertsScreen
 * into its package-visible presenter and interactor fields.
 */
package app.disruptions.ui;

import app.selmeza.TravelAlertsScreen;
import disruption.DisruptionView;

public final class DisruptionsFragmentInjector {
    public static void injectPresenter(DisruptionsFragment disruptionsFragment, DisruptionView disruptionView) {
        disruptionsFragment.presenter = disruptionView;
    }

    public static void injectInteractor(DisruptionsFragment disruptionsFragment, TravelAlertsScreen travelAlertsScreen) {
        disruptionsFragment.interactor = travelAlertsScreen;
    }
}
