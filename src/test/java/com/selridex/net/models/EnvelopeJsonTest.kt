/*
 * Checks the Gson mapping of the refund request and response models, and how failuresToException
 * turns a failed response into an exception. Requests are serialised and read back. Envelope
 * responses are parsed from literal JSON. The JSON never carries statusCode, so it is set with
 * apply after parsing, which lets isSuccessful be judged. Each failure case is wrapped in
 * Single.just and checked through the RxJava test observer.
 */
package com.selridex.net.models

import app.refunds.model.AmendmentOptionsResponse
import app.refunds.model.BeginRefundRequest
import com.google.gson.Gson
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EnvelopeJsonTest {

    private val gson = Gson()

    @Test
    fun kebabCaseRequestKeepsItsWireNames() {
        // The asserted keys must appear exactly as hyphenated names, so renaming the serialised
        // name of any of these properties makes the test fail.
        val json = gson.toJson(BeginRefundRequest(ticketId = "T1", bookingReference = "ABC", tripId = 2, allTickets = true))
        assertTrue(json, json.contains("\"ticket-id\":\"T1\""))
        assertTrue(json, json.contains("\"booking-reference\":\"ABC\""))
        assertTrue(json, json.contains("\"all-tickets\":true"))
        // Reading the same JSON back yields tripId 2, which shows the wire names map in both
        // directions.
        assertEquals(2, gson.fromJson(json, BeginRefundRequest::class.java).tripId)
    }

    @Test
    fun envelopeReadsDataAndErrors() {
        // In the data payload, the reasons array fills amendmentOptions and each description
        // becomes the option's title.
        val ok = gson.fromJson("""{"data":{"reasons":[{"description":"Delay","id":3}]}}""", AmendmentOptionsResponse::class.java)
            .apply { statusCode = 200 }
        assertTrue(ok.isSuccessful)
        assertEquals("Delay", ok.data!!.amendmentOptions[0].title)

        val failed = gson.fromJson("""{"errors":[{"errorCode":"NO_FARES_FOUND","errorDesc":"none"}]}""", AmendmentOptionsResponse::class.java)
            .apply { statusCode = 400 }
        assertFalse(failed.isSuccessful)
        // The errorCode string NO_FARES_FOUND is matched to the FGErrorCode constant of the same
        // name.
        assertEquals(listOf(FGErrorCode.NO_FARES_FOUND), failed.errorsCodes)
    }

    @Test
    fun failuresBecomeTheMatchingException() {
        fun reply(json: String, status: Int) = gson.fromJson(json, AmendmentOptionsResponse::class.java).apply { statusCode = status }

        // The known code INVALID_SELECTION at status 400 gives FGErrorCodeException carrying
        // exactly that code.
        Single.just(reply("""{"errors":[{"errorCode":"INVALID_SELECTION"}]}""", 400)).failuresToException().test()
            .assertError { it is FGErrorCodeException && it.errorList == listOf(FGErrorCode.INVALID_SELECTION) }
        // The unrecognised code X9 at status 500, with no friendly text, falls through to
        // UncategorisedErrorException.
        Single.just(reply("""{"errors":[{"errorCode":"X9","errorDesc":"odd"}]}""", 500)).failuresToException().test()
            .assertError(UncategorisedErrorException::class.java)
        // A userFriendlyError nested inside an error yields UserFriendlyException, and its detail
        // is reachable through errors[0].
        Single.just(reply("""{"errors":[{"errorCode":"X9","userFriendlyError":{"title":"T","detail":"D","code":"X9"}}]}""", 400))
            .failuresToException().test().assertError { it is UserFriendlyException && it.errors!![0].userFriendlyError!!.detail == "D" }
        // A top-level userFriendlyErrors entry also yields UserFriendlyException, and its detail
        // Top is then found through errors[0] as well.
        Single.just(reply("""{"userFriendlyErrors":[{"title":"T","detail":"Top","code":"X9"}]}""", 400))
            .failuresToException().test().assertError { it is UserFriendlyException && it.errors!![0].userFriendlyError!!.detail == "Top" }
        // An empty body at status 200 passes through without any error.
        Single.just(reply("{}", 200)).failuresToException().test().assertNoErrors()
    }
}
