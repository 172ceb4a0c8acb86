package com.selridex.main.tabs.tv.ui

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import entertainment.TvNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On-board entertainment: the TV tab's button, bound on its layout, opens the
 * entertainment through the navigator.
 */
@RunWith(RobolectricTestRunner::class)
class TvPresentationImplTest {

    @Test
    fun launchButtonOpensTheEntertainment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var opened = 0
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_tv, null)
        val presentation = TvPresentationImpl(context, object : TvNavigator {
            override fun openLink() { opened++ }
        })

        presentation.onViewCreated(view, null)
        presentation.show()
        val button = view.findViewById<Button>(R.id.action_button)!!
        button.performClick()
        // ButterKnife's click debouncing turns taps back on from the main looper (for every later test too).
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(context.getString(R.string.tv_info_button_launch), button.text.toString())
        assertEquals(1, opened)
    }
}
