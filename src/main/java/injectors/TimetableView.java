package injectors;

import javax.inject.Inject;

import app.braleria.TrainInformationView;
import app.fenrerex.TrainInfoReducer;
import app.fenrerex.TrainInfoView;

/**
 * The realtime train view PlanInjector.injectRealtimeView fills; NavigationInjector writes these
 * fields, so they stay visible to this package.
 */
public class TimetableView {

    @Inject
    TrainInformationView tracker;

    @Inject
    TrainInfoView presenter;

    @Inject
    TrainInfoReducer controller;
}
