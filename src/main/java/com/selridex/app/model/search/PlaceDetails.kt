package com.selridex.app.model.search

import com.selridex.net.models.SingleBackendData

/**
 * Reply of place/details/{placeId}.
 */
class PlaceDetails : SingleBackendData<PlaceDetailsLocation>()
