/*
 * Extends the base presentation binding with this screen's content container and unfiltered link,
 * and routes clicks on the link to onShowUnfilteredClick. The base constructor binds the inherited
 * views first. unbind clears this class's fields and listener before letting the base class clear
 * its own.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.plan.realtime.common.ui.BaseRealTimeInformationPresentationImpl_ViewBinding;

public class TrainRealTimeInformationPresentationImpl_ViewBinding
        extends BaseRealTimeInformationPresentationImpl_ViewBinding {
    /**
     * This reference is kept apart from the base class's own target, so each level clears only its
     * own fields.
     */
    private TrainRealTimeInformationPresentationImpl target2;

    private View showUnfilteredView;

    public TrainRealTimeInformationPresentationImpl_ViewBinding(
            TrainRealTimeInformationPresentationImpl target2,
            View source) {
        super(target2, source);

        this.target2 = target2;

        target2.mRealTimeContentContainer = Utils.findRequiredViewAsType(source,
                R.id.realTimeContentContainer, "field 'mRealTimeContentContainer'",
                ViewGroup.class);

        View view;
        // The lookup throws, naming both the field and the method, if the id is absent; castView
        // then throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.showUnfiltered,
                "field 'mShowUnfiltered' and method 'onShowUnfilteredClick'");

        target2.mShowUnfiltered = Utils.castView(view, R.id.showUnfiltered,
                "field 'mShowUnfiltered'", TextView.class);

        // The view is kept so that unbind can remove the click listener after the field has been
        // nulled.
        showUnfilteredView = view;

        // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onShowUnfilteredClick();
            }
        });
    }

    @Override
    public void unbind() {
        TrainRealTimeInformationPresentationImpl target2 = this.target2;

        // A second unbind throws rather than clearing the bindings twice.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");

        this.target2 = null;

        target2.mRealTimeContentContainer = null;

        target2.mShowUnfiltered = null;

        // Removing the listener drops its reference to the target.
        showUnfilteredView.setOnClickListener(null);

        showUnfilteredView = null;

        // The base binding is cleared last.
        super.unbind();
    }
}
