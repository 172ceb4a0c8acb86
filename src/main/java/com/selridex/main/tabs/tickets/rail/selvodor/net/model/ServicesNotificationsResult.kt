/*
 * Typed backend result whose single payload is a ServicesNotificationsResponse.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.net.model

import com.selridex.app.model.selvodor.ServicesNotificationsResponse
import com.selridex.net.models.SingleBackendData

class ServicesNotificationsResult : SingleBackendData<ServicesNotificationsResponse>()
