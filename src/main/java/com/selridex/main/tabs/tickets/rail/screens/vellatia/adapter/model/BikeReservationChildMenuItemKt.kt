/*
 * Sets decreaseBikeEnabled false whenever spacesCount is 1 or less.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model

fun BikeReservationChildMenuItem.recalculateDescreaseBikeEnabled() {
    decreaseBikeEnabled = spacesCount > 1
}
