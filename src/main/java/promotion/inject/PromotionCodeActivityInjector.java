/*
 * Dagger subcomponent, built with PromotionCodeModule, that fills the injectable members of a
 * PromotionCodeActivity.
 */
package promotion.inject;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PromotionCodeModule.class)
public interface PromotionCodeActivityInjector {
    void inject(PromotionCodeActivity activity);
}
