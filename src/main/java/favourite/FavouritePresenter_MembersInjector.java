/*
 * Used by the injector to fill FavouritePresenter's two injected fields, preferences and
 * presenter; each method writes its argument straight into the matching field of the given
 * instance.
 */
package favourite;

import com.selridex.app.persistence.PreferencesManager;

import viewcontract.BaseView;

public final class FavouritePresenter_MembersInjector {
  public static void injectPreferences(FavouritePresenter instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(FavouritePresenter instance, BaseView presenter) {
    instance.presenter = presenter;
  }
}
