/*
 * Base for slide holders. The constructor binds the subclass's annotated views to the given item
 * view, and bind fills them from one slide.
 */
package com.selridex.onboarding.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selridex.onboarding.model.BaseOnboardingSlide;

abstract class OnboardingSlideViewHolder<T extends BaseOnboardingSlide> {

    protected final View itemView;

    OnboardingSlideViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    abstract void bind(T slide);
}
