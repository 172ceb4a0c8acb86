/*
 * Built around one SavedPlacesActivity, which it hands out both as the Activity and as the
 * SavedPlacesController. providePresentation combines that controller with a horizontal layout
 * manager and a new categories adapter. FavouritesTracker resolves to FavouritesTrackerImpl.
 */
package savedplacesinjection;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selridex.main.tabs.plan.savedplaces.controller.SavedPlacesActivity;
import com.selridex.main.tabs.plan.savedplaces.ui.SavedPlacesCategoriesAdapter;
import com.selridex.main.tabs.plan.savedplaces.ui.SavedPlacesPresentationImpl;

import app.dalsadex.favourites.FavouritesTracker;
import app.dalsadex.favourites.FavouritesTrackerImpl;
import controllers.SavedPlacesController;
import dagger.Module;
import dagger.Provides;
import presentations.SavedPlacesPresentation;

/**
 * The saved place screen's bindings (label and category of a place being added or edited): the
 * screen is the presentation's controller; the category icons run in one row.
 */
@Module
public class SavedPlacesModule {

    /**
     * The same instance answers both provideActivity and provideController.
     */
    private final SavedPlacesActivity activity;

    public SavedPlacesModule(SavedPlacesActivity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    SavedPlacesController provideController() {
        return activity;
    }

    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        // There is no scope annotation, so each request gets a new manager; false keeps the first
        // item at the start edge.
        return new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    }

    @Provides
    SavedPlacesCategoriesAdapter provideAdapter() {
        return new SavedPlacesCategoriesAdapter();
    }

    @Provides
    SavedPlacesPresentation providePresentation(SavedPlacesController controller,
                                                RecyclerView.LayoutManager layoutManager,
                                                SavedPlacesCategoriesAdapter adapter) {
        // The activity is passed directly and again through controller, as the same object.
        return new SavedPlacesPresentationImpl(activity, controller, layoutManager, adapter);
    }

    @Provides
    FavouritesTracker providePresenter(FavouritesTrackerImpl presenter) {
        // The graph builds the implementation; this binding only exposes it as the interface.
        return presenter;
    }
}
