/*
 * Carries the image, title and body resource ids of an ordinary onboarding slide, and tags it
 * WALK_THROUGH through the base constructor. The getters return raw ids for whoever binds the
 * slide to resolve.
 */
package com.selridex.onboarding.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A plain walk-through slide: an image, a title and a body text.
 */
public class WalkThroughOnboardingSlide extends BaseOnboardingSlide {

    @DrawableRes
    private final int image;
    @StringRes
    private final int title;
    @StringRes
    private final int body;

    public WalkThroughOnboardingSlide(@DrawableRes int image, @StringRes int title, @StringRes int body) {
        super(OnboardingSlideType.WALK_THROUGH);
        this.image = image;
        this.title = title;
        this.body = body;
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
}
