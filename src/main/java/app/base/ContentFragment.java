/*
 * Tracks a screen view through getHostController on every resume and every time the fragment is
 * unhidden, because showFragment's hide and show do not resume a fragment. A null host controller
 * skips tracking.
 */
package app.base;

import app.analytics.factory.AnalyticsScreen;

public abstract class ContentFragment extends BaseFragment {
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      refreshState();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshState();
  }

  protected void refreshState() {
    if (getHostController() != null) {
      getHostController().trackScreenView();
    }
  }

  protected abstract AnalyticsScreen getHostController();
}
