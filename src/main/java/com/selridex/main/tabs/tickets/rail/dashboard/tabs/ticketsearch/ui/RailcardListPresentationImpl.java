/*
 * Builds a layout inflater from the given context, keeps the target container, and holds whichever
 * RailcardListCallback onResult last delivered.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ticketsearch.RailcardListCallback;

import callbacks.ResultCallback;

public class RailcardListPresentationImpl implements ResultCallback {

    private ViewGroup container;
    private RailcardListCallback callback;
    private LayoutInflater inflater;

    public RailcardListPresentationImpl(Context context, ViewGroup container) {
        inflater = LayoutInflater.from(context);
        this.container = container;
    }

    @Override
    public void onResult(RailcardListCallback callback) {
        // Each call replaces the earlier callback, so only the latest one is kept.
        this.callback = callback;
    }

    public static class RailcardViewDecorator {
    }

}
