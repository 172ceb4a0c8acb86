/*
 * Sets a TrainInfoPresenter's reducer field after construction, overwriting any earlier value.
 */
package app.fenrerex;

public final class TrainInfoInjector {
  public static void injectDependency(TrainInfoPresenter instance,
      TrainInfoReducer dependency) {
    instance.reducer = dependency;
  }
}
