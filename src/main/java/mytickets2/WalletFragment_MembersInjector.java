/*
 * Static setters the injector uses to fill WalletFragment's package-private @Inject fields, one
 * method per field, twelve in all. Each writes its argument straight into the matching field of
 * the given fragment without checks, so passing null leaves that field null and the fragment's
 * null checks take over.
 */
package mytickets2;

import app.addon.WalletRelativeDateFormatter;
import app.base.BaseFragment2;
import app.config.FlavourProvider;
import app.storage.AuthDao;
import app.tickets.ui.TicketsFragment;
import app.wallet3.WalletView;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import mytickets.MyTicketsTracker;

import config.ConfigManager;

import walletanalytics.WalletAnalytics;

import navigator.WalletPresenterContract;

public final class WalletFragment_MembersInjector {
  public static void injectUserSession(WalletFragment instance, AuthDao userSession) {
    instance.userSession = userSession;
  }

  public static void injectConfig(WalletFragment instance, ConfigManager config) {
    instance.config = config;
  }

  public static void injectResourceProvider(WalletFragment instance,
      FlavourProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * walletService is what fetchWallet asks for the wallet and what onStop cancels.
   */
  public static void injectWalletService(WalletFragment instance, WalletPresenterContract walletService) {
    instance.walletService = walletService;
  }

  public static void injectTicketLoader(WalletFragment instance, BaseFragment2 ticketLoader) {
    instance.ticketLoader = ticketLoader;
  }

  /**
   * walletView receives every display change the fragment makes, including refreshing, offline,
   * header and ticket lists.
   */
  public static void injectWalletView(WalletFragment instance, WalletView walletView) {
    instance.walletView = walletView;
  }

  public static void injectAnalytics(WalletFragment instance, WalletAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectReviewPrompt(WalletFragment instance, MyTicketsTracker reviewPrompt) {
    instance.reviewPrompt = reviewPrompt;
  }

  public static void injectPreferences(WalletFragment instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  /**
   * secureStorage holds the cached wallet string and the wallet update time that showAttributes
   * passes to the view.
   */
  public static void injectSecureStorage(WalletFragment instance,
      SecureStorageManager secureStorage) {
    instance.secureStorage = secureStorage;
  }

  public static void injectBuyTabController(WalletFragment instance,
      TicketsFragment buyTabController) {
    instance.buyTabController = buyTabController;
  }

  public static void injectRouter(WalletFragment instance, WalletRelativeDateFormatter router) {
    instance.router = router;
  }
}
