package com.selridex.app.model.backend

/**
 * The single-payload envelope as some models import it: the same class as
 * com.selridex.net.models.SingleBackendData ("data" plus the errors of BaseResponse).
 */
typealias SingleBackendData<T> = com.selridex.net.models.SingleBackendData<T>
