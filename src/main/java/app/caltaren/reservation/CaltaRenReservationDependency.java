package app.caltaren.reservation;

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData;

import io.reactivex.Observable;

/**
 * What the CaltaRen reservation screen reserves with: it sends a trip's bus ticket selections to
 * the basket (train/basket/addons/{tripId}).
 */
public interface CaltaRenReservationDependency {
    Observable<AdditionalOptionsData> selectAdditionalOptions(int tripId, AdditionalOptionItemSelections selections);
}
