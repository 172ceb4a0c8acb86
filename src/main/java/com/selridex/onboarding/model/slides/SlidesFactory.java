package com.selridex.onboarding.model.slides;

import android.content.Context;
import android.content.SharedPreferences;

import com.avantiwestcoast.R;
import com.selridex.onboarding.model.BaseOnboardingSlide;
import com.selridex.onboarding.model.WalkThroughFinalOnboardingSlide;
import com.selridex.onboarding.model.WalkThroughOnboardingSlide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import presentation.OnboardingPresentation;

/**
 * The onboarding slides, and which of them the user has already been through. A slide once viewed
 * is not shown again at start-up; the guide opened from settings shows them all. The final slide
 * comes after the walk-through slides, and only when at least one of them is shown.
 */
public class SlidesFactory {

    static final String PREFERENCES = "onboarding";
    static final String KEY_VIEWED_SLIDES = "viewed_slides";

    private static final String[] SLIDE_KEYS = {"plan", "tickets", "live"};
    private static final int[] SLIDE_IMAGES = {R.drawable.onboarding_slide_plan, R.drawable.onboarding_slide_tickets, R.drawable.onboarding_slide_live};
    private static final int[] SLIDE_TITLES = {R.string.onboarding_slide_plan_title, R.string.onboarding_slide_tickets_title, R.string.onboarding_slide_live_title};
    private static final int[] SLIDE_BODIES = {R.string.onboarding_slide_plan_body, R.string.onboarding_slide_tickets_body, R.string.onboarding_slide_live_body};

    private final SharedPreferences preferences;
    private final OnboardingPresentation presentation;

    public SlidesFactory(Context context, OnboardingPresentation presentation) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.presentation = presentation;
    }

    /**
     * @param allSlides true to list every slide, also those already viewed.
     */
    public List<BaseOnboardingSlide> getSlides(boolean allSlides) {
        Set<String> viewed = preferences.getStringSet(KEY_VIEWED_SLIDES, new HashSet<>());
        List<BaseOnboardingSlide> slides = new ArrayList<>();
        for (int i = 0; i < SLIDE_KEYS.length; i++) {
            if (allSlides || !viewed.contains(SLIDE_KEYS[i])) {
                slides.add(new WalkThroughOnboardingSlide(SLIDE_IMAGES[i], SLIDE_TITLES[i], SLIDE_BODIES[i]));
            }
        }
        if (!slides.isEmpty()) {
            slides.add(new WalkThroughFinalOnboardingSlide(R.drawable.onboarding_slide_final,
                    R.string.onboarding_slide_final_title, R.string.onboarding_slide_final_body,
                    R.string.onboarding_slide_final_button, presentation.getClickListener()));
        }
        return slides;
    }

    public void markSlidesAsViewed() {
        Set<String> viewed = new HashSet<>(preferences.getStringSet(KEY_VIEWED_SLIDES, new HashSet<>()));
        for (String key : SLIDE_KEYS) {
            viewed.add(key);
        }
        preferences.edit().putStringSet(KEY_VIEWED_SLIDES, viewed).apply();
    }
}
