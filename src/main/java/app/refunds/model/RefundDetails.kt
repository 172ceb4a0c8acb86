package app.refunds.model

import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.net.models.SingleBackendData

/** Reply of train/ticket/postsalesoptions/...: what may be done with a ticket after sale. */
class RefundDetails : SingleBackendData<PostSalesOptionsData>() {
    /** The first error's code, for analytics; null when the reply has no error. */
    val errorCode: String?
        get() = errors.firstOrNull()?.code

    val errorMessage: String?
        get() = errors.firstOrNull()?.errorDesc
}
