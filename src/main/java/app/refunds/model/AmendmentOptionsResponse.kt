/*
 * Specializes SingleBackendData with AmendmentOptionsData as its type argument.
 */
package app.refunds.model

import com.selridex.net.models.SingleBackendData

class AmendmentOptionsResponse : SingleBackendData<AmendmentOptionsData>()
