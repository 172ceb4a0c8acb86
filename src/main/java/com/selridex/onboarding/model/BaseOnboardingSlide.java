/*
 * Holds a slide's type, which Gson reads and writes under the JSON key "type" and the adapter uses
 * to pick a layout.
 */
package com.selridex.onboarding.model;

import com.google.gson.annotations.SerializedName;

public class BaseOnboardingSlide {
    @SerializedName("type")
    protected OnboardingSlideType type;

    public BaseOnboardingSlide(OnboardingSlideType type) {
        this.type = type;
    }

    public OnboardingSlideType getType() {
        return type;
    }

    public void setType(OnboardingSlideType type) {
        this.type = type;
    }
}
