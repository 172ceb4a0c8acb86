/*
 * Wires the reorder screen's views: init binds the toolbar and list, attaches the adapter, layout
 * manager and an ItemTouchHelper, and registers this object for toolbar clicks and item moves. A
 * toolbar navigation click calls the controller's close, and each adapter move is passed on to the
 * controller's onPlaceMoved, so this class sits between the adapter and the activity.
 */
package com.selridex.reorder.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.requestsize.ClickTracer;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.BasePlace;

import reordercontract.ReorderController;

import reorderui.ItemTouchCallback;
import reorderui.ReorderPresentation;

import java.util.List;

public class ReorderPresentationImp implements ReorderPresentation, View.OnClickListener, ReorderAdapter.ItemMoveListener {

    @BindView(R.id.reorderList)
    RecyclerView mRecyclerView;
    @BindView(R.id.orderToolbar)
    Toolbar mOrderToolbar;

    private final RecyclerView.LayoutManager layoutManager;
    private final ReorderAdapter adapter;
    private ReorderController activity;
    private ItemTouchHelper itemTouchHelper;

    public ReorderPresentationImp(ReorderController activity, RecyclerView.LayoutManager layoutManager, ReorderAdapter adapter) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public void showPlaces(List<BasePlace> items) {
        // An empty list leaves the adapter's previous items in place rather than clearing them.
        if (!items.isEmpty()) {
            adapter.setItems(items);
        }
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Must run before setTitle or any other use of the bound fields, which stay null until
        // this binding.
        ButterKnife.bind(this, view);
        mOrderToolbar.setNavigationIcon(R.drawable.ic_close);
        mOrderToolbar.setNavigationOnClickListener(this);
        // The move listener is set before the adapter is attached, so the first drag already has
        // somewhere to report to.
        adapter.setItemMoveListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracing callbacks before and after it is handled.
        ClickTracer.onClickEnter(v);
        // The finally block makes sure onClickExit is reported even when close throws.
        try {
            activity.close();
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    public void setTitle(String title) {
        mOrderToolbar.setTitle(title);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        activity.onPlaceMoved(fromPosition, toPosition);
    }
}
