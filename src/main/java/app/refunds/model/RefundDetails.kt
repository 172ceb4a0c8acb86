package app.refunds.model

import com.selridex.feature.refunds.models.OblaVoOptionsData
import com.selridex.net.models.SingleBackendData

/** Reply of train/ticket/postsalesoptions/...: what may be done with a ticket after sale. */
class RefundDetails : SingleBackendData<OblaVoOptionsData>()
