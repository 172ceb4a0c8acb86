/*
 * Snapshot held by the reducer and replaced via copy on each event; lastUsedDate defaults to the
 * construction time and goldCardReturnOption to NONE.
 */
package sytavan

import app.mvp.State
import refunds.RefundItem
import java.util.Calendar
import sytavan.RefundSeasonOption.NONE

data class SeasonOptionsState (
    val ticket: RefundItem? = null,
    val seasonDateStarted: Boolean = false,
    val continueButtonEnabled: Boolean = false,
    val lastUsedDate: Calendar = Calendar.getInstance(),
    val isGoldCard: Boolean = false,
    val goldCardReturnOption: RefundSeasonOption = NONE
): State
