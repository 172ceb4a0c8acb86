package instrumentation

import android.view.View
import app.network.requestsize.ClickTracer

/**
 * The performance-monitoring callbacks around click and page-change handlers, under the names the
 * timepicker and number chooser call; each is handed to the app's ClickTracer.
 */
object CallbackTracer {
    @JvmStatic
    fun onClickEnter(view: View?) = ClickTracer.begin(view)

    @JvmStatic
    fun onClickExit() = ClickTracer.end()

    @JvmStatic
    fun onPageSelectedEnter(position: Int) = ClickTracer.begin(null)

    @JvmStatic
    fun onPageSelectedExit() = ClickTracer.end()
}
