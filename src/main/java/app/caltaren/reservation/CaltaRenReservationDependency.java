package app.caltaren.reservation;

/**
 * What the CaltaRen reservation screen is given to reserve with.
 */
public interface CaltaRenReservationDependency {
}
