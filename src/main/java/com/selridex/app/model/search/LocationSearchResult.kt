package com.selridex.app.model.search

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.net.models.SingleBackendData

/**
 * Reply of the place and station searches.
 */
class LocationSearchResult : SingleBackendData<List<FirstGroupLocation>>()
