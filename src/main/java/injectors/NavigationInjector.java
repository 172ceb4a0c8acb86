/*
 * Static helpers that set a TimetableView's tracker, presenter and controller fields directly,
 * with no checks; setTracker takes a TrainInformationView and setPresenter a TrainInfoView.
 */
package injectors;

import app.fenrerex.TrainInfoReducer;
import app.fenrerex.TrainInfoView;
import app.braleria.TrainInformationView;

public final class NavigationInjector {
    public static void setTracker(TimetableView instance, TrainInformationView tracker) {
        instance.tracker = tracker;
    }

    public static void setPresenter(TimetableView instance, TrainInfoView presenter) {
        instance.presenter = presenter;
    }

    public static void setController(TimetableView instance, TrainInfoReducer controller) {
        instance.controller = controller;
    }
}
