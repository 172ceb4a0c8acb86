package com.selridex.app.model.search

import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/route/search.
 */
class BusRouteSearchResult : SingleBackendData<List<BusRouteSearchData>>()
