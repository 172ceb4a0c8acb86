package com.selridex.main.tabs.tickets.rail.selvodor.net.model

import com.selridex.app.model.selvodor.ServiceStatus
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/service/status/{uid}/{enquiryId}.
 */
class ServiceStatusResult : SingleBackendData<ServiceStatus>()
