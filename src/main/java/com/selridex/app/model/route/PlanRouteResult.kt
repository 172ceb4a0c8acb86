package com.selridex.app.model.route

import com.selridex.net.models.SingleBackendData

/**
 * Reply of route/search: the routes found.
 */
class PlanRouteResult : SingleBackendData<List<Route>>()
