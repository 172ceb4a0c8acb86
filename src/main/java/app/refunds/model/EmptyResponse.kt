package app.refunds.model

import com.selridex.app.model.backend.SingleBackendData

/**
 * Specializes SingleBackendData with Any, so the payload is left untyped.
 */
class EmptyResponse : SingleBackendData<Any>()
