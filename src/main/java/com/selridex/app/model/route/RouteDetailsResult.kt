package com.selridex.app.model.route

import com.selridex.net.models.SingleBackendData

/**
 * Reply of route/{routeId}.
 */
class RouteDetailsResult : SingleBackendData<Route>()
