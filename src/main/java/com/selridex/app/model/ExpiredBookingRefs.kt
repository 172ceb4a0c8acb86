package com.selridex.app.model

/**
 * The booking references of stored tickets that had expired when the wallet was last built; the
 * wallet post sends them so the server can say which of them it still holds.
 */
data class ExpiredBookingRefs(val cachedBookingRefs: Set<String>)
