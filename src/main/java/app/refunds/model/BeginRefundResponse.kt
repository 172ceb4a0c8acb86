/*
 * Specializes SingleBackendData with BeginRefundData as its type argument.
 */
package app.refunds.model

import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.net.models.SingleBackendData

class BeginRefundResponse : SingleBackendData<BeginRefundData>()
