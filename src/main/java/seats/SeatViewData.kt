package seats

/**
 * One carriage row of the seat map in one seat state; the state picks the row's holder and icons.
 */
sealed class SeatViewData(val carriage: CarriageViewData) {
    class Available(carriage: CarriageViewData) : SeatViewData(carriage)
    class Limited(carriage: CarriageViewData) : SeatViewData(carriage)
    class Partial(carriage: CarriageViewData) : SeatViewData(carriage)
    class Reserved(carriage: CarriageViewData) : SeatViewData(carriage)
    class Closed(carriage: CarriageViewData) : SeatViewData(carriage)
    class Unavailable(carriage: CarriageViewData) : SeatViewData(carriage)
    class Waitlist(carriage: CarriageViewData) : SeatViewData(carriage)
}
