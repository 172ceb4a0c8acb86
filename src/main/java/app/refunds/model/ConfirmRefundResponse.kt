/*
 * Specializes SingleBackendData with ConfirmRefundData as its type argument.
 */
package app.refunds.model

import com.selridex.app.model.backend.SingleBackendData

class ConfirmRefundResponse : SingleBackendData<ConfirmRefundData>()
