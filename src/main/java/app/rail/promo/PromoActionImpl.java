/*
 * Records the rail promo code screen view. trackScreenView builds a ScreenView named
 * tickets_rail_promo_code and sends it through the injected Tracker2.
 */
package app.rail.promo;

import app.analytics.Tracker2;
import app.analytics3.ScreenView;

import javax.inject.Inject;

public class PromoActionImpl implements PromoAction {

    private Tracker2 client;

    @Inject
    public PromoActionImpl(Tracker2 client) {
        this.client = client;
    }

    @Override
    public void trackScreenView() {
        ScreenView screenView = ScreenView.builder().screenName("tickets_rail_promo_code").build();
        client.trackScreen(screenView);
    }
}
