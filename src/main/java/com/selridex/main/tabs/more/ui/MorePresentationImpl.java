/*
 * Presents the "more" tab: it binds a toolbar and a list, installs the toolbar as the activity's
 * action bar, and shows menu items through MoreSectionsAdapter. Item clicks come back from the
 * adapter through the MenuActionListener callbacks, and each callback forwards to one MoreHost
 * navigation method. onViewCreated must run first, because showTitle and showMenuItems use views
 * that are only bound there.
 */
package com.selridex.main.tabs.more.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import more.MoreHost;

import java.util.List;
import javax.inject.Inject;

public class MorePresentationImpl implements MenuView, MoreSectionsAdapter.MenuActionListener {

    protected final MoreSectionsAdapter adapter;
    protected final MoreHost navigator;
    protected final AppCompatActivity activity;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.list) RecyclerView mList;

    @Inject
    MorePresentationImpl(MoreHost navigator, MoreSectionsAdapter adapter, Activity activity) {
        this.navigator = navigator;
        this.adapter = adapter;
        // The activity must be an AppCompatActivity; any other Activity makes this cast throw.
        this.activity = ((AppCompatActivity) activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        activity.setSupportActionBar(mToolbar);

        // Registering itself as the listener routes item clicks to the three on...Click methods
        // below.
        adapter.setListener(this);
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mList.setAdapter(adapter);
    }

    @Override
    public void showTitle(String title) {
        // The title is set on the toolbar itself, which serves as the action bar after
        // onViewCreated.
        mToolbar.setTitle(title);
    }

    @Override
    public void onCarParkingClick() {
        navigator.openCarParking();
    }

    @Override
    public void onInfoClick() {
        navigator.openInfo();
    }

    @Override
    public void onSettingsClick() {
        navigator.openSettings();
    }

    @Override
    public void showMenuItems(List<MenuItem> items) {
        adapter.setItems(items);
    }
}
