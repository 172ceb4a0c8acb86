/*
 * Follows a fault report from the More menu to a photo upload. Row 0 opens as an InfoFragment,
 * which must claim the fault reporter link and start ModalWebViewActivity. That activity is built
 * from the started intent and asked to open the camera, and a bitmap is handed back as the
 * camera's result. It must then evaluate JavaScript that calls onFileUploaded. Rx io and
 * main-thread work run inline, so the upload completes within the test, and the backend base URL
 * is read once per class from a system property.
 */
package com.selridex.main.tabs.info.modal.controller

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.webkit.WebView
import com.avantiwestcoast.R
import com.selridex.main.controller.BottomBarHostActivity
import info.view.InfoFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import more.MoreTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The fault report from the launcher: the More menu's Info row opens the info page, whose
 * fault link opens the modal page, whose photo request (WebViewBridge.openCamera) uploads the
 * camera's photo and hands its id to the page.
 */
@RunWith(RobolectricTestRunner::class)
class FaultPhotoUploadTest {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun backend() {
            // app.base.url must be set for the test JVM; the !! fails the class setup if it is
            // missing.
            base = System.getProperty("app.base.url")!!
        }
    }

    @Before
    fun inline() {
        // Trampoline runs io and main-thread work on the calling thread, so the upload and its
        // reply are finished by the time idle() returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFaultPagesCameraPhotoIsUploaded() {
        val more = MoreTab()
        val host = more.host
        val info = more.openRow(0) as InfoFragment
        val origin = base.substring(0, base.indexOf('/', "http://".length))
        // The link must be claimed, and claiming it starts the modal page, which is then read back
        // from the host's started activities.
        assertTrue(info.shouldOverrideUrl("$origin/FaultReporter/customerfaults/report"))
        val page = shadowOf(host).nextStartedActivity
        assertEquals(ModalWebViewActivity::class.java.name, page.component?.className)

        val modal = Robolectric.buildActivity(ModalWebViewActivity::class.java, page).setup().get()
        modal.openCamera()
        val chooser = shadowOf(modal).nextStartedActivityForResult
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The 8x8 bitmap goes in the "data" extra, where a camera intent's thumbnail arrives; the
        // chooser's own intent is returned so the result matches the request it answers.
        shadowOf(modal).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // Runs the main-thread work posted by the upload before the WebView's last evaluated
        // script is read.
        idle()

        val js = shadowOf(modal.findViewById<WebView>(R.id.internalWebView)).lastEvaluatedJavascript
        assertTrue(js, js.contains("onFileUploaded("))
    }
}
