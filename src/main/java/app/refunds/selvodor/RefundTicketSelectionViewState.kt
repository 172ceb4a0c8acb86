/*
 * The refund ticket-selection presenter's view side, which adds nothing beyond error display.
 */
package app.refunds.selvodor

import app.mvp.ErrorDisplay

interface RefundTicketSelectionViewState : ErrorDisplay
