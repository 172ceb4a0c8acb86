/*
 * Each get() builds a fresh presentation. Six providers feed the constructor, and the seventh, the
 * Analytics2 provider, is applied afterwards through
 * SearchBasePresentationFieldSetter.setPermissionChecker, so the object exists briefly without
 * that value. create and the public constructor only store the providers. newPresenter is static
 * and can build an instance from providers without a factory.
 */
package savedplaces;

import app.searchresults.SearchResultsAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.base.SearchLocationView;
import app.permissions.Analytics2;

import com.selridex.app.presentation.SearchBasePresentationFieldSetter;
import com.selridex.main.tabs.plan.savedplaces.search.ui.SavedPlaceSearchPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.routing.Router;

/**
 * Builds SavedPlaceSearchPresentationImpl from seven providers, calling each provider's get()
 * once per instance built.
 */
public final class SavedPlaceSearchFactory implements Factory<SavedPlaceSearchPresentationImpl> {
  private final Provider<Context> context;

  private final Provider<SearchLocationView> searchLocationView;

  private final Provider<RecyclerView.LayoutManager> layoutManager;

  private final Provider<Router> router;

  private final Provider<Activity> activity;

  private final Provider<SearchResultsAdapter> adapter;

  /**
   * Supplies the value set through setPermissionChecker after construction rather than through the
   * constructor.
   */
  private final Provider<Analytics2> analytics;

  public SavedPlaceSearchFactory(Provider<Context> context,
      Provider<SearchLocationView> searchLocationView, Provider<RecyclerView.LayoutManager> layoutManager,
      Provider<Router> router, Provider<Activity> activity, Provider<SearchResultsAdapter> adapter,
      Provider<Analytics2> analytics) {
    this.context = context;
    this.searchLocationView = searchLocationView;
    this.layoutManager = layoutManager;
    this.router = router;
    this.activity = activity;
    this.adapter = adapter;
    this.analytics = analytics;
  }

  @Override
  public SavedPlaceSearchPresentationImpl get() {
    // Delegates to newPresenter, so both build paths set the permission checker.
    return newPresenter(context, searchLocationView, layoutManager, router, activity, adapter, analytics);
  }

  public static SavedPlaceSearchFactory create(Provider<Context> context,
      Provider<SearchLocationView> searchLocationView, Provider<RecyclerView.LayoutManager> layoutManager,
      Provider<Router> router, Provider<Activity> activity, Provider<SearchResultsAdapter> adapter,
      Provider<Analytics2> analytics) {
    return new SavedPlaceSearchFactory(context, searchLocationView, layoutManager, router, activity, adapter, analytics);
  }

  public static SavedPlaceSearchPresentationImpl newPresenter(Provider<Context> context,
      Provider<SearchLocationView> searchLocationView, Provider<RecyclerView.LayoutManager> layoutManager,
      Provider<Router> router, Provider<Activity> activity, Provider<SearchResultsAdapter> adapter,
      Provider<Analytics2> analytics) {
    // The argument order must match the constructor; analytics is not one of its parameters.
    SavedPlaceSearchPresentationImpl instance = new SavedPlaceSearchPresentationImpl(context.get(), searchLocationView.get(), layoutManager.get(), router.get(), activity.get(), adapter.get());
    // Until this line runs, the new instance has no permission checker set.
    SearchBasePresentationFieldSetter.setPermissionChecker(instance, analytics.get());
    return instance;
  }
}
