package app.di2;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SearchLocationActivity;
import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import app.base.SearchLocationView;
import app.connector.Connector;
import app.connector.ConnectorImpl;
import app.permissions.Analytics2;
import app.events.AnalyticsTracker;
import identity.UuidProvider;
import identity.UuidSource;

/**
 * The Activity, Context and SearchLocationView bindings all return the one activity passed in, so
 * it must satisfy all three types.
 */
@Module
public class ActivityModule {
  protected SearchLocationActivity activity;

  public ActivityModule(SearchLocationActivity activity) {
    this.activity = activity;
  }

  @Provides
  protected Activity getActivity() {
    return activity;
  }

  @Provides
  @Named("screen")
  protected Context getContext() {
    return activity;
  }

  @Provides
  protected SearchLocationView getHost() {
    return activity;
  }

  /**
   * Returns the tracker itself typed as Analytics2; no wrapper object is created.
   */
  @Provides
  protected Analytics2 wrapAnalytics(AnalyticsTracker tracker) {
    return tracker;
  }

  @Provides
  protected UuidSource wrapRouter(UuidProvider uuidProvider) {
    return uuidProvider;
  }

  /**
   * Creates a new LinearLayoutManager on each call, because a LayoutManager can be attached to
   * only one RecyclerView.
   */
  @Provides
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this.activity);
  }

  @Provides
  protected Connector wrapConnector(ConnectorImpl connector) {
    return connector;
  }
}
