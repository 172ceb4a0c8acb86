/*
 * Builds DeparturesPresenterImpl from seven providers so Dagger can inject it. The constructor and
 * create only store the providers, and nothing is resolved until get, which hands off to
 * newInstance. newInstance calls get on every provider at that moment and passes the results by
 * position to the DeparturesPresenterImpl constructor. Each get therefore returns a fresh
 * presenter holding whatever the providers give out at that time.
 */
package app.departures;

import app.config.FeatureConfig;
import config.ConfigManager;
import app.departures.view.DeparturesView;
import app.calsazo.TrainArrivalsMapper;
import app.calsazo.TrainCodeMapper;
import app.calsazo.DepartureBoardMapper;
import api.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeparturesPresenterFactory implements Factory<DeparturesPresenterImpl> {
  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeparturesView> viewProvider;

  /**
   * Typed as TrainArrivalsMapper; it feeds the presenter's departuresMapper argument, not
   * departureBoardMapper.
   */
  private final Provider<TrainArrivalsMapper> departuresMapperProvider;

  private final Provider<TrainCodeMapper> trainCodeMapperProvider;

  private final Provider<DepartureBoardMapper> departureBoardMapperProvider;

  public DeparturesPresenterFactory(Provider<FeatureConfig> featureConfigProvider,
      Provider<ConfigManager> configManagerProvider, Provider<ApiService> apiServiceProvider,
      Provider<DeparturesView> viewProvider, Provider<TrainArrivalsMapper> departuresMapperProvider,
      Provider<TrainCodeMapper> trainCodeMapperProvider,
      Provider<DepartureBoardMapper> departureBoardMapperProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.configManagerProvider = configManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
    this.departuresMapperProvider = departuresMapperProvider;
    this.trainCodeMapperProvider = trainCodeMapperProvider;
    this.departureBoardMapperProvider = departureBoardMapperProvider;
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling any of them.
   */
  public static DeparturesPresenterFactory create(Provider<FeatureConfig> featureConfigProvider,
      Provider<ConfigManager> configManagerProvider, Provider<ApiService> apiServiceProvider,
      Provider<DeparturesView> viewProvider, Provider<TrainArrivalsMapper> departuresMapperProvider,
      Provider<TrainCodeMapper> trainCodeMapperProvider,
      Provider<DepartureBoardMapper> departureBoardMapperProvider) {
    return new DeparturesPresenterFactory(featureConfigProvider, configManagerProvider, apiServiceProvider, viewProvider, departuresMapperProvider, trainCodeMapperProvider, departureBoardMapperProvider);
  }

  public static DeparturesPresenterImpl newInstance(Provider<FeatureConfig> featureConfigProvider,
      Provider<ConfigManager> configManagerProvider, Provider<ApiService> apiServiceProvider,
      Provider<DeparturesView> viewProvider, Provider<TrainArrivalsMapper> departuresMapperProvider,
      Provider<TrainCodeMapper> trainCodeMapperProvider,
      Provider<DepartureBoardMapper> departureBoardMapperProvider) {
    // Argument order must match the DeparturesPresenterImpl constructor: featureConfig,
    // configManager, apiService, view, departuresMapper, trainCodeMapper, departureBoardMapper.
    // All seven types differ, so if that constructor is reordered, this call stops compiling
    // rather than mixing values up.
    return new DeparturesPresenterImpl(featureConfigProvider.get(), configManagerProvider.get(), apiServiceProvider.get(), viewProvider.get(), departuresMapperProvider.get(), trainCodeMapperProvider.get(), departureBoardMapperProvider.get());
  }

  @Override
  public DeparturesPresenterImpl get() {
    // A new presenter is built on every call; this factory caches no instance.
    return newInstance(featureConfigProvider, configManagerProvider, apiServiceProvider, viewProvider, departuresMapperProvider, trainCodeMapperProvider, departureBoardMapperProvider);
  }
}
