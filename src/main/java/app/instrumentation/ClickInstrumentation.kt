package app.instrumentation

import android.view.View
import java.lang.ref.WeakReference

/**
 * Brackets a click handler: onClickStart marks the view being clicked until onClickEnd, so code
 * run inside the handler can ask which view the user tapped.
 */
object ClickInstrumentation {

    private var current: WeakReference<View>? = null

    val currentClickedView: View?
        get() = current?.get()

    @JvmStatic
    fun onClickStart(view: View) {
        current = WeakReference(view)
    }

    @JvmStatic
    fun onClickEnd() {
        current = null
    }
}
