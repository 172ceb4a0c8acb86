/*
 * Declares the callbacks a view gets when additional options load, when their selections change,
 * or when a request fails.
 */
package app.basket;

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse;

public interface AdditionalOptionsView {
    void onOptionsLoaded(AdditionalOptionsResponse additionalOptionsResponse);

    void onSelectionsUpdated(AdditionalOptionItemSelections additionalOptionItemSelections);

    void onError(Throwable throwable);
}
