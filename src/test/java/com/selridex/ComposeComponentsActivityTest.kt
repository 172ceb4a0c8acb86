/*
 * Starts the Testbed activity under Robolectric, taps its Compose button and checks that the
 * intent it fires names ComposeComponentsActivity. It then builds that activity from the intent
 * and reads the text of its Compose tree through the semantics API. composeRoot searches the view
 * hierarchy depth-first for the first Compose root view, and texts collects the Text property of a
 * node and of all its descendants, so the checks see nested strings as well as top-level ones.
 */
package com.selridex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ticketsearch.touch
import com.selridex.gallania.buttons.PrimaryButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
/** The developer showcase (Testbed) opens the Compose components screen. */
class ComposeComponentsActivityTest {

    /** What the Compose screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun testbedOpensTheComposeSamples() {
        val testbed = Robolectric.buildActivity(Testbed::class.java).setup().get()
        // A user touches the drawn inner button, not its PrimaryButton wrapper.
        val button = testbed.findViewById<PrimaryButton>(com.avantiwestcoast.R.id.compose).buttonPrimary
        assertEquals("Compose components", button.text.toString())
        button.touch()
        // Idling the main looper lets the work posted by the click run before the started activity
        // is read.
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(testbed).nextStartedActivity
        assertEquals(ComposeComponentsActivity::class.java.name, opened?.component?.className)
        val activity = Robolectric.buildActivity(ComposeComponentsActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()

        val root = composeRoot(activity.window.decorView)!!
        // The unmerged root keeps child texts on their own nodes rather than folding them into a
        // parent's merged text.
        val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)

        assertTrue(shown.toString(), "Headline" in shown)
        assertTrue(shown.toString(), "Supporting text" in shown)
        assertTrue(shown.toString(), "Action" in shown)
    }
}
