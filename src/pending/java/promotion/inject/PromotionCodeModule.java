package promotion.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui.PromotionCodePresentationImpl;

import callbacks2.ScreenCallbacks;
import app.rail.promo.PromoAction;
import app.rail.promo.PromoActionImpl;
import promotionpresenter.PromotionCodePresenter;

/**
 * Binds the promotion code screen's types to concrete objects; the single activity serves as both
 * the AppCompatActivity and the ScreenCallbacks.
 */
public class PromotionCodeModule {

    private PromotionCodeActivity activity;

    public PromotionCodeModule(PromotionCodeActivity activity) {
        this.activity = activity;
    }

    AppCompatActivity provideActivity() {
        return activity;
    }

    PromoAction provideInteractor (PromoActionImpl interactor) {
        return interactor;
    }

    /**
     * Returns the same activity as provideActivity, so PromotionCodeActivity must implement
     * ScreenCallbacks.
     */
    ScreenCallbacks provideRouter() {
        return activity;
    }

    PromotionCodePresenter providePresenter(PromotionCodePresentationImpl presentation) {
        return presentation;
    }
}
