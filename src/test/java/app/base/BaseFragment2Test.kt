/*
 * Hosts a BaseFragment2 subclass inside a Robolectric activity and checks how back presses work on
 * its child stack in R.id.tab_container. TabRoot exposes pushFragment and the current top child.
 * Fragment transactions finish on the main looper, so it is idled after every push and back press
 * before the top is read.
 */
package app.base

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.avantiwestcoast.R

@RunWith(RobolectricTestRunner::class)
class BaseFragment2Test {

    class Screen : Fragment()

    /**
     * Takes every back press it gets and counts it.
     */
    class InterceptingScreen : Fragment(), BackInterceptor {
        var presses = 0
        override fun consumeBackPress(): Boolean {
            presses++
            return true
        }
    }

    class TabRoot : BaseFragment2() {
        val first = Screen()
        override fun initViews() {}
        /**
         * setRootFragment puts first at the bottom of the stack, and back never pops below it.
         */
        override fun setupContent() = setRootFragment(first)
        fun push(fragment: Fragment) = pushFragment(fragment)
        fun top(): Fragment? = childFragmentManager.findFragmentById(R.id.tab_container)
    }

    private lateinit var root: TabRoot

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // content + 1 gives the host an id different from android.R.id.content.
        val host = FrameLayout(activity).apply { id = android.R.id.content + 1 }
        activity.setContentView(host)
        root = TabRoot()
        // commitNow attaches root at once, and the idle below lets its child transactions finish.
        activity.supportFragmentManager.beginTransaction().add(host.id, root).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pushedScreensArePoppedByBackUntilTheFirstScreen() {
        assertSame(root.first, root.top())

        val second = Screen()
        root.push(second)
        idle()
        assertSame(second, root.top())

        assertTrue(root.consumeBackPress())
        idle()
        assertSame(root.first, root.top())

        // At the first screen the press is left to the host.
        assertFalse(root.consumeBackPress())
        assertSame(root.first, root.top())
    }

    @Test
    fun topScreenThatInterceptsBackKeepsTheStack() {
        val intercepting = InterceptingScreen()
        root.push(intercepting)
        idle()

        assertTrue(root.consumeBackPress())
        idle()
        assertSame(intercepting, root.top())
        // The top screen's interceptor ran once and returned true, so root popped nothing.
        assertTrue(intercepting.presses == 1)
    }
}
