package app.departures;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView;
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeInformationPresentationImpl;

import api.ApiService;
import app.calsazo.DepartureBoardMapper;
import app.calsazo.TrainArrivalsMapper;
import app.calsazo.TrainCodeMapper;
import app.config.FeatureConfig;
import app.departures.view.DeparturesView;
import app.realtime2.TrainRealTimePresentationFactory;
import config.ConfigManager;
import dagger.Module;
import dagger.Provides;
import navigation.RealTimeNavigator;
import viewcontract.BaseView;

/**
 * Bindings of the Live tab's screens: the screen is the departures view its presenter drives and,
 * for the board, the navigator of its presentation and the listener of its favourite star, which
 * the board's one presentation shows.
 */
@Module
public class DeparturesModule {

    private final Fragment fragment;

    private TrainRealTimeInformationPresentationImpl presentation;

    public DeparturesModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    DeparturesView provideView() {
        return (DeparturesView) fragment;
    }

    @Provides
    DeparturesPresenter providePresenter(FeatureConfig featureConfig, ConfigManager configManager, ApiService apiService,
                                         TrainArrivalsMapper arrivalsMapper, TrainCodeMapper trainCodeMapper) {
        return DeparturesPresenterFactory.newInstance(() -> featureConfig, () -> configManager, () -> apiService,
                this::provideView, () -> arrivalsMapper, () -> trainCodeMapper, () -> new DepartureBoardMapper(arrivalsMapper));
    }

    @Provides
    TrainRealTimeInformationPresentationImpl providePresentation(FavouriteView.FavouriteClickListener listener) {
        // One per board: the board draws through it and its star shows the stored favourite.
        if (presentation == null) {
            presentation = TrainRealTimePresentationFactory.newInstance(() -> (RealTimeNavigator) fragment,
                    () -> (Activity) fragment.getActivity(), () -> listener);
        }
        return presentation;
    }

    @Provides
    FavouriteView.FavouriteClickListener provideFavouriteViewListener() {
        return (FavouriteView.FavouriteClickListener) fragment;
    }

    @Provides
    BaseView provideFavouriteView(TrainRealTimeInformationPresentationImpl presentation) {
        return presentation::setFavouriteIndicator;
    }
}
