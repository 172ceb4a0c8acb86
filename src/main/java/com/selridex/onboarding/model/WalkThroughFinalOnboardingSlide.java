/*
 * Holds everything the closing onboarding slide needs: image, title, body and button label as
 * resource ids, plus the action-button listener. Passing WALK_THROUGH_FINAL to the base
 * constructor lets the pager tell it apart from plain slides. All values are fixed at
 * construction. SlidesFactory appends one of these after the walk-through slides, handing it the
 * presentation's listener.
 */
package com.selridex.onboarding.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The last slide: like a walk-through slide, plus an action button whose click goes to the
 * listener.
 */
public class WalkThroughFinalOnboardingSlide extends BaseOnboardingSlide {

    @DrawableRes
    private final int image;
    @StringRes
    private final int title;
    @StringRes
    private final int body;
    @StringRes
    private final int buttonText;
    /**
     * Kept exactly as given; whoever binds the button calls onActionButtonClick on it.
     */
    private final OnClickListener clickListener;

    public WalkThroughFinalOnboardingSlide(@DrawableRes int image, @StringRes int title, @StringRes int body,
                                           @StringRes int buttonText, OnClickListener clickListener) {
        super(OnboardingSlideType.WALK_THROUGH_FINAL);
        this.image = image;
        this.title = title;
        this.body = body;
        this.buttonText = buttonText;
        this.clickListener = clickListener;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public int getBody() {
        return body;
    }

    public int getButtonText() {
        return buttonText;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The callback takes no arguments, so the handler is not told which slide was tapped.
     */
    public interface OnClickListener {
        void onActionButtonClick();
    }
}
