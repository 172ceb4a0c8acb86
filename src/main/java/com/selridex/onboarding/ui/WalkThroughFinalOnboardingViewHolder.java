/*
 * Shows the last onboarding slide: image, title, body and an action button. A tap on the button
 * goes to the slide's click listener, wrapped in ClickTracer enter and exit calls.
 */
package com.selridex.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.requestsize.ClickTracer;

import butterknife.BindView;

import com.avantiwestcoast.R;
import com.selridex.onboarding.model.WalkThroughFinalOnboardingSlide;

public class WalkThroughFinalOnboardingViewHolder extends OnboardingSlideViewHolder<WalkThroughFinalOnboardingSlide> {
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.body)
    TextView body;

    @BindView(R.id.actionButton)
    Button actionButton;

    WalkThroughFinalOnboardingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(WalkThroughFinalOnboardingSlide slide) {
        image.setImageResource(slide.getImage());
        title.setText(slide.getTitle());
        body.setText(slide.getBody());
        actionButton.setText(slide.getButtonText());

        // Read once per bind; rebinding the holder to another slide replaces the button's handler
        // with one for that slide's listener.
        final WalkThroughFinalOnboardingSlide.OnClickListener listener = slide.getClickListener();

        actionButton.setOnClickListener(view -> handleClick(listener, view));
    }

    private static void handleClick(WalkThroughFinalOnboardingSlide.OnClickListener listener,
                             View view) {
        ClickTracer.onClickEnter(view);
        try {
            notifyActionClicked(listener, view);
        } finally {
            // finally keeps the exit call paired with the enter call even if the listener throws.
            ClickTracer.onClickExit();
        }
    }

    private static void notifyActionClicked(WalkThroughFinalOnboardingSlide.OnClickListener listener, View view) {
        // A null listener from the slide throws NullPointerException here on tap, not at bind
        // time.
        listener.onActionButtonClick();
    }
}
