/*
 * Assigns an UpgradeFragment's presenter and controller fields directly, each through its own
 * static method, independent of the other.
 */
package selvodor.upgrade;

import com.selridex.feature.upgrade.mvp.UpgradeFragment;

import contract.UpgradeView;

public final class UpgradeFragmentInjector {
  public static void inject(UpgradeFragment instance, UpgradePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExport(UpgradeFragment instance, UpgradeView controller) {
    instance.controller = controller;
  }
}
