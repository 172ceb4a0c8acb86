/*
 * Tests each part of the card stack on its own, with no NFC hardware.
 * AndroidConfigManager.initialise fills the ConfigManager singleton from a settings map, and
 * ITSOCardCMD4 parses a card through a fake Ultralight that serves fixed pages. LoadProductRequest
 * is validated and turned into request XML, LogcatHandler sends java.util.logging records to the
 * Android log, and ParameterEF parses a tagged byte string.
 */
package com.ixmeto.rtd.enabler

import android.app.Application
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.ixmeto.rtd.enabler.types.Outcome
import com.ixmeto.rtd.enabler.types.card.APDUResponse
import com.ixmeto.rtd.enabler.types.card.UltralightHelper
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD4
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardType
import com.ixmeto.rtd.enabler.types.itso.ParameterEF
import com.ixmeto.rtd.enabler.types.itso.ipe.UnsupportedIPE
import com.ixmeto.rtd.enabler.types.request.LoadProductRequest
import com.ixmeto.rtd.enabler.types.request.RequestMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.logging.Level
import java.util.logging.LogRecord

/** The smartcard NFC stack (settings as App gives them, card reading, server requests, logging). */
@RunWith(RobolectricTestRunner::class)
class ItsoEnablerTest {

    @Test
    fun appSettingsChooseLiveOrTestServers() {
        // The settings App.configureRetailUrls passes.
        val configs = mapOf(
            "RETAIL_URL" to "https://live/isas/retail", "DOWNLOAD_URL" to "https://live/isas/download",
            "TEST_RETAIL_URL" to "https://test/isas/retail", "ORIGINATOR" to "example-platform",
            "DEVICE_ID_PREFIX" to "example-platform", "DOWNLOAD_ATTEMPTS" to "2"
        )
        // initialise runs before getInstance so the singleton reads this map; the device id is
        // then expected to begin with the DEVICE_ID_PREFIX value.
        AndroidConfigManager.initialise(ApplicationProvider.getApplicationContext<Application>(), configs)
        val config = ConfigManager.getInstance()

        assertEquals("Android", config.platform)
        assertTrue(config.deviceId.startsWith("example-platform"))
        // Test mode switches retailUrl to the TEST_RETAIL_URL value, and setting it back to false
        // below restores the live one, so the URL follows the flag at each read rather than being
        // fixed by initialise.
        config.setTestMode(true)
        assertEquals("https://test/isas/retail", config.retailUrl)
        // A key with no TEST_ variant keeps its live value in test mode.
        assertEquals("https://live/isas/download", config.downloadUrl)
        config.setTestMode(false)
        assertEquals("https://live/isas/retail", config.retailUrl)
        // DOWNLOAD_ATTEMPTS is given as the string "2" and read back as the integer 2.
        assertEquals(2, config.downloadAttempts)
        assertTrue(ITSOFramework.getInstance() is ProxiedITSOFramework)
        assertTrue(TransactionController.getInstance() is ProxiedTransactionController)
    }

    @Test
    fun ultralightCardReadsShellDirectoryAndProduct() {
        // Page 6: header 0x29 0x53 (length 10, bitmap 0x15, revision 3), FVC 7, then the 5-byte
        // directory entry of a TYP 5 product.
        val pages = mapOf(
            6 to bytes(0x29, 0x53, 0x07, 0x05, 0x18, 0x00, 0x00, 0x01),
            10 to ByteArray(16) { it.toByte() }, 3 to ByteArray(16) { 0x33 },
            8 to ByteArray(16) { 0x44 }, 14 to ByteArray(16) { 0x55 }
        )
        // FakeUltralight.readPages uses getValue, so any page the parser asks for that is not in
        // the map throws NoSuchElementException and fails the test; the map must hold every page
        // read.
        val card = ITSOCardCMD4(FakeUltralight(pages), "reader")

        assertEquals(ITSOCardType.CMD4, card.cardType)
        assertEquals(10, card.shellHeader.header.length.toInt())
        assertEquals(0x15, card.shellHeader.header.bitMap.toInt())
        assertEquals(3, card.shellHeader.header.formatRevision.toInt())
        assertEquals(7, card.shellHeader.fvc.toInt())
        assertEquals(5, card.dirFile.getDirEntry(0).typ.toInt())
        // An unsupported type keeps its 44 raw bytes: page 10, page 3 bytes 4-11, pages 8 and 14, page 3 bytes 0-3.
        val product = card.readProduct(0)
        assertTrue(product is UnsupportedIPE)
        // Ultralight cards take no over-the-air downloads.
        assertFalse(card.isSupportedByRTD)
    }

    @Test
    fun loadRequestNeedsCardAndProductAndBecomesRequestXml() {
        val missingProduct = LoadProductRequest().setCardId("633597001")
        // validate returns an Outcome when a check fails: a missing product name gives the
        // parameter-validation code, and a missing card ID gives the message "Card ID null".
        assertEquals(Outcome.Code.DENIED_PARAMETER_VALIDATION, missingProduct.validate().code)
        assertEquals("Card ID null", LoadProductRequest().setProductName("Season").validate().message)

        val request = LoadProductRequest("633597001", CardType.ITSO, "Season").addProductParam("Days", 7)
        // A complete request validates to null, meaning no failure.
        assertNull(request.validate())
        // The XML is checked only by substrings: the RequestMessage element, the thirdpartytoisas
        // marker, the LoadProduct element and the card ID.
        val xml = RequestMessage.generateXML(12, "example-platform", request)
        assertTrue(xml, xml.contains("RequestMessage"))
        assertTrue(xml, xml.contains("thirdpartytoisas"))
        assertTrue(xml, xml.contains("<LoadProduct"))
        assertTrue(xml, xml.contains("633597001"))
    }

    @Test
    fun logRecordsReachLogcatAtMappedPriorities() {
        ShadowLog.clear()
        val handler = LogcatHandler()
        handler.publish(LogRecord(Level.SEVERE, "card gone").apply { loggerName = "rtd" })
        handler.publish(LogRecord(Level.WARNING, "retrying").apply { loggerName = "rtd" })
        handler.publish(LogRecord(Level.FINE, "apdu").apply { loggerName = "rtd" })

        // SEVERE, WARNING and FINE map to ERROR, WARN and DEBUG, and the logger name becomes the
        // logcat tag, so each record sets loggerName.
        assertEquals(listOf(Log.ERROR, Log.WARN, Log.DEBUG), ShadowLog.getLogsForTag("rtd").map { it.type })
        assertEquals("card gone", ShadowLog.getLogsForTag("rtd")[0].msg)
    }

    @Test
    fun parameterFileWithoutItsoDfGivesNoDf() {
        // Only the directory size tag (C4, one byte, 0x60): no file ID or path for the ITSO DF.
        val params = ParameterEF(byteArrayOf(0xC4.toByte(), 1, 0x60), 0)
        // The single value byte 0x60 reads as a directory size of 96.
        assertEquals(96, params.dirSize.toInt())
        assertNull(params.getITSODF())
    }

    /**
     * Pads the given values with zeros to a 16-byte page, so bytes(0x29, 0x53) gives those two
     * bytes and then fourteen zeros.
     */
    private fun bytes(vararg b: Int) = ByteArray(16) { if (it < b.size) b[it].toByte() else 0 }

    /** The NFC tag: answers page reads from a fixed map. */
    private class FakeUltralight(private val pages: Map<Int, ByteArray>) : UltralightHelper {
        override fun readPages(pageOffset: Int) = pages.getValue(pageOffset)
        /**
         * Sending an APDU throws, so the card code under test must get by with page reads alone.
         */
        override fun sendAPDU(apdu: ByteArray?): APDUResponse = throw UnsupportedOperationException()
        override fun isConnected() = true
        override fun close() {}
        override fun invalidate() {}
    }
}
