/*
 * Builds and drives the bottom navigation bar: once the view exists it finds the bar in the
 * activity, installs select and reselect listeners, and fills the menu from feature flags. Each
 * tap goes through navigateToTab, which maps the item id to the matching host callback and passes
 * whether the tab was already selected. Both flag holders are public fields that must be set
 * before onViewCreated, because the menu is built only there.
 */
package app.navigation

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.config.FlavourProvider
import config.ConfigManager as ConfigManager2
import app.host.HostCallbacks

abstract class BottomNavigationPresenter(
    private val mActivity: Activity,
    private val mController: HostCallbacks,
) : BottomNavContract {

  /**
   * When null, the more-menu branch counts as disabled.
   */
  @JvmField
  var moreMenuState: FlavourProvider? = null

  /**
   * When null, every flag check is false, so the bar holds plan, info and settings, or plan and
   * more if moreMenuState enables it.
   */
  @JvmField
  var featureFlags: ConfigManager2? = null

  private var bottomNavigationView: BottomNavigationView? = null


  /**
   * All later bar access uses safe calls, so if the activity has no view with this id every other
   * method does nothing.
   */
  override fun onViewCreated(view: View, bundle: Bundle?) {
    bottomNavigationView = mActivity.findViewById(R.id.bottom_navigation)
    bottomNavigationView?.setOnNavigationItemSelectedListener { item -> onItemSelected(item) }
    bottomNavigationView?.setOnNavigationItemReselectedListener { item -> onItemReselected(item) }
    buildMenu()
  }

  private fun onItemSelected(item: MenuItem): Boolean {
    navigateToTab(item.itemId, false)
    // Returning true lets the bar mark the tapped item as selected.
    return true
  }

  private fun onItemReselected(item: MenuItem) {
    navigateToTab(item.itemId, true)
  }

  /**
   * Ids not listed here are ignored; the two listeners differ only in the reselect flag.
   */
  private fun navigateToTab(itemId: Int, reselectingTab: Boolean) {
    when (itemId) {
      PLAN_TAB -> mController.onPlanTabSelected(reselectingTab)
      TICKETS_TAB -> mController.onTicketsTabSelected(reselectingTab)
      DEPARTURES_TAB -> mController.onDeparturesTabSelected(reselectingTab)
      ENTERTAINMENT_TAB -> mController.onTvTabSelected(reselectingTab)
      INFO_TAB -> mController.onInfoTabSelected(reselectingTab)
      MORE_TAB -> mController.onMoreTabSelected(reselectingTab)
      SETTINGS_TAB -> mController.onSettingsTabSelected(reselectingTab)
      EXPERIMENT_TAB -> mController.onExperimentTabSelected(reselectingTab)
    }
  }

  /**
   * Every item shares group 0 and order 0, so items appear in the order they are added. Example:
   * tickets and live on, more menu off, TV off, more tab on, car parking on gives plan, tickets,
   * departures, info, more.
   */
  private fun buildMenu() {
    val menu = bottomNavigationView?.menu
    menu?.add(GROUP_ID_ALL, PLAN_TAB, ORDER, R.string.bottom_menu_plan)?.setIcon(R.drawable.ic_menu_plan)
    if (featureFlags?.isTicketsTabEnabled == true) {
      menu?.add(GROUP_ID_ALL, TICKETS_TAB, ORDER, R.string.bottom_menu_tickets)?.setIcon(R.drawable.ic_menu_tickets)
    }
    if (featureFlags?.isLiveTabEnabled == true) {
      menu?.add(GROUP_ID_ALL, DEPARTURES_TAB, ORDER, R.string.bottom_menu_departures)?.setIcon(R.drawable.ic_menu_train)
    }
    // An enabled more menu replaces both the TV or info slot and the settings slot.
    if (moreMenuState?.isMoreMenuEnabled() == true) {
      menu?.add(GROUP_ID_ALL, MORE_TAB, ORDER, R.string.bottom_menu_more)?.setIcon(R.drawable.ic_menu_more)
    } else {
      if (featureFlags?.isTvTabEnabled == true) {
        menu?.add(GROUP_ID_ALL, ENTERTAINMENT_TAB, ORDER, R.string.bottom_menu_tv)?.setIcon(R.drawable.ic_menu_tv)
      } else {
        menu?.add(GROUP_ID_ALL, INFO_TAB, ORDER, R.string.bottom_menu_info)?.setIcon(R.drawable.ic_menu_info)
      }
      // More is shown only when TV or car parking is also enabled; otherwise, or when the more-tab
      // flag is off, settings fills the last slot.
      if (featureFlags?.isMoreTabEnabled == true) {
        if (featureFlags?.isTvTabEnabled == true) {
          menu?.add(GROUP_ID_ALL, MORE_TAB, ORDER, R.string.bottom_menu_more)?.setIcon(R.drawable.ic_menu_more)
        } else if (featureFlags?.isCarParkingEnabled == true) {
          menu?.add(GROUP_ID_ALL, MORE_TAB, ORDER, R.string.bottom_menu_more)?.setIcon(R.drawable.ic_menu_more)
        } else {
          menu?.add(GROUP_ID_ALL, SETTINGS_TAB, ORDER, R.string.bottom_menu_settings)?.setIcon(R.drawable.ic_menu_settings)
        }
      } else {
        menu?.add(GROUP_ID_ALL, SETTINGS_TAB, ORDER, R.string.bottom_menu_settings)?.setIcon(R.drawable.ic_menu_settings)
      }
    }
  }

  /**
   * The tab must be one of the companion item ids added in buildMenu.
   */
  override fun selectTab(tab: Int) {
    bottomNavigationView?.selectedItemId = tab
  }

  override fun restoreTab(tab: Int) {
    bottomNavigationView?.selectedItemId = tab
  }

  override fun onSaveInstanceState(outState: Bundle?) {

  }

  /**
   * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
   */
  override fun setBottomBarVisible(value: Boolean) {
    bottomNavigationView?.visibility = if (value) View.VISIBLE else View.GONE
  }

  /**
   * These ids are both the menu item ids passed to add and the values matched in navigateToTab.
   */
  companion object {
    private const val GROUP_ID_ALL = 0
    private const val ORDER = 0

    // Menu item ids, also used as tab ids for selection
    private const val PLAN_TAB = 0
    private const val TICKETS_TAB = 1
    private const val DEPARTURES_TAB = 2
    private const val ENTERTAINMENT_TAB = 3
    private const val INFO_TAB = 4
    private const val MORE_TAB = 5
    private const val SETTINGS_TAB = 6
    private const val EXPERIMENT_TAB = 7
  }

}
