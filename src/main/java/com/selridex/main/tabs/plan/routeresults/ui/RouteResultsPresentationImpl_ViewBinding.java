/*
 * Binds RouteResultsPresentationImpl's view fields and click handlers to a view tree through
 * ButterKnife, and undoes them in unbind. The constructor looks up each required id in source and
 * casts where a typed field needs it. It keeps the three clickable views so unbind can remove
 * their listeners. Clicks on the try-again icon, the time label and its icon call the target's
 * handler methods through debounced listeners.
 */
package com.selridex.main.tabs.plan.routeresults.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RouteResultsPresentationImpl_ViewBinding implements Unbinder {

    private RouteResultsPresentationImpl target;

    /**
     * Each clickable view is kept only so unbind can clear its listener.
     */
    private View tryAgainView;
    private View leavingOptionView;
    private View leavingOptionIconView;

    public RouteResultsPresentationImpl_ViewBinding(final RouteResultsPresentationImpl target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the message string names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.errorMessageTryAgain, "field 'mErrorMessageTryAgain' and method 'onTryAgainClicked'");
        target.mErrorMessageTryAgain = Utils.castView(view, R.id.errorMessageTryAgain, "field 'mErrorMessageTryAgain'", ImageView.class);
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgainClicked();
            }
        });

        target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.errorMessageTextView, "field 'mErrorMessageTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.leavingOptionView, "field 'mLeavingOptionTextView' and method 'onTimeFilterClicked'");
        target.mLeavingOptionTextView = Utils.castView(view, R.id.leavingOptionView, "field 'mLeavingOptionTextView'", TextView.class);
        leavingOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeFilterClicked();
            }
        });

        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);

        target.mRoutesRecyclerView = Utils.findRequiredViewAsType(source, R.id.routesRecyclerView, "field 'mRoutesRecyclerView'", RecyclerView.class);

        // The icon has no field on the target and is bound only for its click, so it calls the
        // same handler as the label.
        view = Utils.findRequiredView(source, R.id.leavingOptionViewIcon, "method 'onTimeFilterClicked'");
        leavingOptionIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeFilterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RouteResultsPresentationImpl target = this.target;
        // A second unbind throws, because the target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes clearRoutes skip its work after unbind.
        target.mErrorMessageTryAgain = null;
        target.mErrorMessageTextView = null;
        target.mLeavingOptionTextView = null;
        target.mSwipeContainer = null;
        target.mRoutesRecyclerView = null;

        // Removing the listeners stops views that outlive this binding from calling back into the
        // target.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        leavingOptionView.setOnClickListener(null);
        leavingOptionView = null;
        leavingOptionIconView.setOnClickListener(null);
        leavingOptionIconView = null;
    }
}
