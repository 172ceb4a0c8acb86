package app.network.requestsize

import android.view.View

/**
 * The click callbacks the app's views report to the performance monitoring agent. No agent runs
 * in this build, so a click is traced as nothing.
 */
object ClickTracer {
    @JvmStatic
    fun begin(view: View?) = Unit

    @JvmStatic
    fun end() = Unit

    @JvmStatic
    fun onClickStart(view: View?) = begin(view)

    @JvmStatic
    fun onClickEnd() = end()
}
