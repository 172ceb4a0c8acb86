/*
 * Injects its menu view, menu and tab host from the app component, shows the title and each menu
 * item, and turns row choices into screens pushed on the host. The car park search gets this
 * fragment as its parent, so the park it picks comes back through openCarPark.
 */
package more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.main.tabs.carparking.info.CarParkInfoFragment;
import com.selridex.main.tabs.carparking.search.CarParkSearchFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.analytics.factory.AnalyticsScreen;
import app.base.ContentFragment;
import app.menu.MenuView;
import app.more.di.MoreModule;
import app.di2.ProvisionBindings;
import info.view.InfoFragment;
import settingsview.SettingsFragment;

/**
 * The More tab: Info, Settings and Car parking (R.menu.more_sections_menu). A row pushes its
 * screen on the tab host; a car park chosen in the search pushes its details.
 */
public class MoreFragment extends ContentFragment implements MoreHost, host.Loader {

    @Inject
    MenuView presentation;

    @Inject
    Menu menu;

    @Inject
    Loader loader;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    protected void initViews() {
        // The injected fields stay null until this runs, and onViewCreated reads them.
        ProvisionBindings.inject(App.getInstance().getComponent(), this);
    }

    @Override
    protected AnalyticsScreen getHostController() {
        // Returns no analytics screen.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presentation.onViewCreated(view, savedInstanceState);
        presentation.showTitle(getString(R.string.more_title));
        // Copies the menu's items in their menu order.
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            items.add(menu.getItem(i));
        }
        presentation.showMenuItems(items);
    }

    @Override
    public void openCarParking() {
        CarParkSearchFragment search = CarParkSearchFragment.newInstance(true);
        // Set before pushing so the search can report its choice back here.
        search.mParent = this;
        loader.pushFragment(search);
    }

    @Override
    public void openCarPark(int siteId, String carParkName) {
        // Pushed on the same host as the search.
        loader.pushFragment(CarParkInfoFragment.newInstance(siteId, carParkName));
    }

    @Override
    public void openInfo() {
        // Info and settings are both opened with true, like the car park search.
        loader.pushFragment(InfoFragment.newInstance(true));
    }

    @Override
    public void openSettings() {
        loader.pushFragment(SettingsFragment.newInstance(true));
    }
}
