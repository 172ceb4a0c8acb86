/*
 * Season refund options events: one setup event, then one event for each changed field (last-used
 * date, gold card flag, return option).
 */
package sytavan

import app.mvp.Event
import refunds.RefundItem
import java.util.Calendar

sealed class SeasonOptionsEvent : Event {
    /**
     * Only this event allows the last-used date to be null.
     */
    data class InitEvent(val refundTicket: RefundItem, val lastUsedDate: Calendar?, val goldCardReturnOption: RefundSeasonOption) : SeasonOptionsEvent()
    data class DateUpdatedEvent(val lastUsedDate: Calendar) : SeasonOptionsEvent()
    data class GoldCardToggleEvent(val isGoldCard: Boolean) : SeasonOptionsEvent()
    data class GoldCardReturnOptionChangedEvent(val goldCardReturnOption: RefundSeasonOption) : SeasonOptionsEvent()
}
