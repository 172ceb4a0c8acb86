/*
 * Shows an ordinary onboarding slide by copying its image resource, title and body into the three
 * bound views on each bind call.
 */
package com.selridex.onboarding.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.avantiwestcoast.R;
import com.selridex.onboarding.model.WalkThroughOnboardingSlide;

public class WalkThroughOnboardingViewHolder extends OnboardingSlideViewHolder<WalkThroughOnboardingSlide> {

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.body)
    TextView body;

    WalkThroughOnboardingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(WalkThroughOnboardingSlide slide) {
        // The base constructor's bind has already filled these views, so they are non-null here.
        image.setImageResource(slide.getImage());
        title.setText(slide.getTitle());
        body.setText(slide.getBody());
    }
}
