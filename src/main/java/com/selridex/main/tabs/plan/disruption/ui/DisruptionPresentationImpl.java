package com.selridex.main.tabs.plan.disruption.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Disruption;

import java.util.ArrayList;
import java.util.List;

import disruption.DisruptionAdapter;
import disruption.DisruptionView;

/**
 * The disruptions screen's list: once the view is created the adapter is set on its list, and
 * every call of showDisruptions replaces the rows (sorted by title). Its bar's arrow goes back.
 */
public class DisruptionPresentationImpl implements DisruptionView {

    private final Activity activity;
    private final DisruptionAdapter adapter;

    public DisruptionPresentationImpl(Activity activity, DisruptionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        RecyclerView list = view.findViewById(R.id.disruptionsRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        Toolbar toolbar = view.findViewById(R.id.disruptionsToolbar);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    public void showDisruptions(List<Disruption> disruptions) {
        adapter.setDisruptions(new ArrayList<>(disruptions));
    }
}
