package com.selridex.main.controller;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.avantiwestcoast.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selridex.main.tabs.livetimes.ui.LiveScreen;

import app.base.BackHandlingActivity;
import app.base.BaseFragment2;
import app.config.FlavourProvider;
import app.dashboard.PlanScreen;
import app.host.HostCallbacks;
import app.navigation.BottomNavContract;
import app.navigation.BottomNavigationPresenter;
import config.ConfigManager;
import entertainment.TvScreen;
import info.view.InfoScreen;
import more.MoreScreen;
import selvodor.fragments.TicketSelectionResultFragment;
import settingsview.SettingsScreen;

import javax.inject.Inject;

/**
 * Host with a bottom navigation bar. Each tab's root screen is a BaseFragment2 in R.id.container;
 * switching tabs hides the other roots, so every tab keeps its own screen stack. Tab ids are the
 * bottom menu item ids: Plan 0, Tickets 1, Live 2, TV 3, Info 4, More 5, Settings 6, Experiment 7.
 */
public abstract class BottomBarHostActivity extends BackHandlingActivity implements HostCallbacks {

  public static final int PLAN_TAB = 0;
  public static final int TICKETS_TAB = 1;
  public static final int DEPARTURES_TAB = 2;
  public static final int TV_TAB = 3;
  public static final int INFO_TAB = 4;
  public static final int MORE_TAB = 5;
  public static final int SETTINGS_TAB = 6;
  public static final int EXPERIMENT_TAB = 7;

  private static final String KEY_CURRENT_TAB = "current_tab";

  /**
   * Tab to open when the tabs are next loaded; -1 keeps the current one. It is used once.
   */
  public static int startTab = -1;

  /**
   * Page the Tickets tab selects when it is built, stored one lower than the page index.
   */
  public static int ticketsTabPosition = 0;

  /**
   * Result of a change of journey to report when the Tickets tab shows; -1 when there is none.
   */
  public static int changeJourneyResponse = -1;

  @Inject
  ConfigManager featureFlags;
  @Inject
  FlavourProvider flavourProvider;

  protected BottomNavContract bottomNavigation;
  protected int currentTab = -1;
  private boolean navigationEnabled = true;
  private boolean drawerEnabled = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_host);

    BottomNavigationPresenter presenter = new BottomNavigationPresenter(this, this) {
    };
    presenter.featureFlags = featureFlags;
    presenter.moreMenuState = flavourProvider;
    bottomNavigation = presenter;
    bottomNavigation.onViewCreated(getWindow().getDecorView(), savedInstanceState);

    if (savedInstanceState != null) {
      // The tab roots come back with the fragment manager; only the bar's selection is restored.
      currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB, PLAN_TAB);
      bottomNavigation.restoreTab(currentTab);
    } else {
      openStartTab();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putInt(KEY_CURRENT_TAB, currentTab);
    bottomNavigation.onSaveInstanceState(bundle);
  }

  @Override
  protected void initViews() {
  }

  /**
   * Opens startTab when one is set, else the current tab, else Plan.
   */
  protected void openStartTab() {
    int tab = startTab != -1 ? startTab : (currentTab != -1 ? currentTab : PLAN_TAB);
    startTab = -1;
    selectTab(tab);
  }

  /**
   * Selects the tab in the bar, which reports it back through HostCallbacks. A tab the bar does
   * not show is opened directly, with More, which holds it, marked.
   */
  public void selectTab(int tab) {
    Menu menu = ((BottomNavigationView) findViewById(R.id.bottom_navigation)).getMenu();
    if (menu.findItem(tab) == null && menu.findItem(MORE_TAB) != null) {
      menu.findItem(MORE_TAB).setChecked(true);
    } else {
      bottomNavigation.selectTab(tab);
    }
    if (currentTab != tab) {
      openTab(tab);
    }
  }

  public int getCurrentTab() {
    return currentTab;
  }

  /**
   * Drops every tab's screens and opens startTab, or the current tab, with new roots.
   */
  public void reloadTabs() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      transaction.remove(fragment);
    }
    transaction.commitNow();
    currentParentTag = null;
    if (startTab == -1) {
      startTab = currentTab;
    }
    currentTab = -1;
    openStartTab();
  }

  /**
   * Shows or hides the bottom bar, for screens that must be finished before leaving, such as
   * payment.
   */
  public void setNavigationEnabled(boolean enabled) {
    navigationEnabled = enabled;
    bottomNavigation.setBottomBarVisible(navigationEnabled && drawerEnabled);
  }

  /**
   * The seat picker turns the bar off while it shows; other screens turn it back on.
   */
  public void setDrawerEnabled(boolean enabled) {
    drawerEnabled = enabled;
    bottomNavigation.setBottomBarVisible(navigationEnabled && drawerEnabled);
  }

  /**
   * Shows the tab's root screen, made on first use; a tab without a root shows nothing.
   */
  protected void openTab(int tab) {
    currentTab = tab;
    BaseFragment2 root = createTabRoot(tab);
    if (root != null) {
      showFragmentNoBackstack(root, false);
    } else {
      currentParentTag = null;
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        transaction.hide(fragment);
      }
      transaction.commit();
    }
  }

  /**
   * A new root screen for the tab, or null for a tab that has none.
   */
  protected BaseFragment2 createTabRoot(int tab) {
    switch (tab) {
      case PLAN_TAB:
        return PlanScreen.create();
      case TICKETS_TAB:
        return TicketSelectionResultFragment.newInstance();
      case TV_TAB:
        return TvScreen.create();
      case INFO_TAB:
        return InfoScreen.create();
      case MORE_TAB:
        return MoreScreen.create();
      case SETTINGS_TAB:
        return SettingsScreen.create();
      case DEPARTURES_TAB:
        return LiveScreen.create();
      case EXPERIMENT_TAB:
      default:
        return null;
    }
  }

  @Override
  public void onPlanTabSelected(boolean reselected) {
    openTab(PLAN_TAB);
  }

  @Override
  public void onTicketsTabSelected(boolean reselected) {
    openTab(TICKETS_TAB);
  }

  @Override
  public void onDeparturesTabSelected(boolean reselected) {
    openTab(DEPARTURES_TAB);
  }

  @Override
  public void onTvTabSelected(boolean reselected) {
    openTab(TV_TAB);
  }

  @Override
  public void onInfoTabSelected(boolean reselected) {
    openTab(INFO_TAB);
  }

  @Override
  public void onMoreTabSelected(boolean reselected) {
    openTab(MORE_TAB);
  }

  @Override
  public void onSettingsTabSelected(boolean reselected) {
    openTab(SETTINGS_TAB);
  }

  @Override
  public void onExperimentTabSelected(boolean reselected) {
    openTab(EXPERIMENT_TAB);
  }

  /**
   * Page 1 of the Tickets tab is the ticket search.
   */
  @Override
  public void openTicketSearch() {
    ticketsTabPosition = 0;
    selectTab(TICKETS_TAB);
  }
}
