package com.selridex.onboarding.model;

import json.JsonKey;

public class BaseOnboardingSlide {
    /**
     * Read from the JSON key "type". The adapter picks the layout from it, and a null type fails
     * there.
     */
    @JsonKey("type")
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
