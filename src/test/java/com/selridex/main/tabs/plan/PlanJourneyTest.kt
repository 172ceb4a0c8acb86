/*
 * Calls the network client directly, with no views, against a backend server started once for the
 * class. The OkHttp client is built from the app's interceptors plus one that passes each request
 * on unchanged. Retrofit is created from that client with the server's base address. Each call is
 * awaited with blockingFirst, and the first route's id is fed into the details request.
 */
package com.selridex.main.tabs.plan

import api.NetworkApiClient
import app.di2.NetworkModule
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import backend.BackendServer
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import java.time.LocalDate

/**
 * Planning a door-to-door journey, through NetworkApiClient against the backend: the
 * route search from a place to a station, then the details of the route picked from the list.
 */
class PlanJourneyTest {

    companion object {
        /**
         * Set once in startBackend and shared by every test in the class.
         */
        private lateinit var client: NetworkApiClient

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val base = BackendServer.start()
            val http = ApiOkHttpClientBuilder(
                ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
            ).build()
            val module = NetworkModule()
            client = NetworkApiClient(module.createApi(module.createRetrofit(http, base)))
        }
    }

    @Test
    fun routesFromAPlaceToAStationOpenTheirDetails() {
        // Leaves at nine in the morning on the following day, sent as an ISO local date-time
        // string, so the time is always in the future.
        val leaving = LocalDate.now().plusDays(1).atTime(9, 0).toString()

        val routes = client.planRoute("EUS", "PL-1", leaving).blockingFirst().data!!

        assertFalse(routes.isEmpty())
        val first = routes[0]
        assertNotNull(first.attributes.departureTime)
        assertNotNull(first.attributes.arrivalTime)

        // id!! fails the test if the listed route came back without an id.
        val details = client.planRouteRequest(first.id!!).blockingFirst().data!!
        assertEquals(first.id, details.id)
        assertEquals(first.attributes.departureTime, details.attributes.departureTime)
    }
}
