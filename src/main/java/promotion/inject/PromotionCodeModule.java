/*
 * Dagger module bound to one PromotionCodeActivity. It hands that activity out both as the
 * AppCompatActivity and as the ScreenCallbacks binding, and maps PromoAction and PromotionCodeView
 * to their implementation classes, which Dagger constructs and passes in.
 */
package promotion.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui.PromotionCodePresentationImpl;

import callbacks2.ScreenCallbacks;
import app.rail.promo.PromoAction;
import app.rail.promo.PromoActionImpl;
import promoview.PromotionCodeView;

import dagger.Module;
import dagger.Provides;

@Module
public class PromotionCodeModule {

    private PromotionCodeActivity activity;

    public PromotionCodeModule(PromotionCodeActivity activity) {
        this.activity = activity;
    }

    @Provides
    AppCompatActivity provideActivity() {
        return activity;
    }

    @Provides
    PromoAction provideInteractor (PromoActionImpl interactor) {
        return interactor;
    }

    /**
     * This compiles only because PromotionCodeActivity implements ScreenCallbacks, and it returns
     * the same instance as provideActivity.
     */
    @Provides
    ScreenCallbacks provideRouter() {
        return activity;
    }

    @Provides
    PromotionCodeView providePresenter(PromotionCodePresentationImpl presentation) {
        return presentation;
    }
}
