/*
 * Static setters, one per field, that place the injected PromotionCodeView and PromoAction into
 * the activity's package-private fields.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller;

import app.rail.promo.PromoAction;
import promoview.PromotionCodeView;

/**
 * Assigns the injected members of {@link PromotionCodeActivity}.
 */
public final class PromotionCodeActivityInjector {

    public static void injectView(PromotionCodeActivity target, PromotionCodeView view) {
        target.view = view;
    }

    public static void injectPresenter(PromotionCodeActivity target, PromoAction presenter) {
        target.presenter = presenter;
    }

}
