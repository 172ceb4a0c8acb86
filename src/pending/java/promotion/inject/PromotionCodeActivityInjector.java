package promotion.inject;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity;

/**
 * Entry point that hands a PromotionCodeActivity over to have its dependencies set.
 */
public interface PromotionCodeActivityInjector {
    void inject(PromotionCodeActivity activity);
}
