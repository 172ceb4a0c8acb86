/*
 * Dagger module built around one OnboardingActivity, which it supplies both as the Context
 * qualified "screen" and as the OnboardingNavigator. The adapter, presentation and slides factory
 * are built in a chain: each takes that context, and the presentation and slides factory also take
 * the object built before them. As a result, the slides factory works with the presentation and
 * navigator of the same activity. Analytics wraps a Tracker2 provided elsewhere in the graph, and
 * the network helper gets the same screen context.
 */
package di;

import android.content.Context;

import com.selridex.onboarding.controller.OnboardingActivity;
import com.selridex.onboarding.model.slides.SlidesFactory;
import com.selridex.onboarding.ui.OnboardingPresentationImp;
import com.selridex.onboarding.ui.OnboardingSlidesAdapter;

import analytics.OnboardingAnalytics;
import analytics.OnboardingAnalyticsImpl;
import app.analytics.Tracker2;
import app.ui.util.NetworkHelper;
import dagger.Module;
import dagger.Provides;
import navigation.OnboardingNavigator;
import presentation.OnboardingPresentation;
import javax.inject.Named;

/**
 * Bindings of one onboarding screen: the activity is its own navigator, the slides page in the
 * onboarding presentation, and the final slide's button goes to that presentation.
 */
@Module
public class OnboardingModule {

    /**
     * Kept for the module's lifetime, so every object built here has this activity as its context.
     */
    private final OnboardingActivity activity;

    public OnboardingModule(OnboardingActivity activity) {
        this.activity = activity;
    }

    /**
     * The qualifier keeps this Context apart from any unqualified Context in the graph. The
     * adapter, presentation, slides factory and network helper all ask for it by that name.
     */
    @Provides
    @Named("screen")
    Context provideContext() {
        return activity;
    }

    @Provides
    OnboardingNavigator provideNavigator() {
        return activity;
    }

    @Provides
    OnboardingSlidesAdapter provideAdapter(@Named("screen") Context context) {
        return new OnboardingSlidesAdapter(context);
    }

    @Provides
    OnboardingPresentation providePresentation(@Named("screen") Context context, OnboardingSlidesAdapter adapter, OnboardingNavigator navigator) {
        return new OnboardingPresentationImp(context, adapter, navigator);
    }

    @Provides
    SlidesFactory provideSlidesFactory(@Named("screen") Context context, OnboardingPresentation presentation) {
        return new SlidesFactory(context, presentation);
    }

    @Provides
    OnboardingAnalytics provideAnalytics(Tracker2 tracker) {
        return new OnboardingAnalyticsImpl(tracker);
    }

    @Provides
    NetworkHelper provideNetworkHelper(@Named("screen") Context context) {
        return new NetworkHelper(context);
    }
}
