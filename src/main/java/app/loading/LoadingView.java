/*
 * View contract for showing or hiding loading and offering a retry.
 */
package app.loading;

public interface LoadingView {

  void setLoading(boolean loading);
  void hideLoading();
  void showRetry();
}
