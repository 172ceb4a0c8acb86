package guide

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.overlay.ViewStateListener

/**
 * A guide bubble with a title and a description shown under an anchor view of the screen. It
 * closes itself after its duration (or when tapped) and tells its listener when it shows and
 * when it goes. Built with GuideView.Builder.
 */
class GuideView private constructor(
    private val activity: Activity,
    @IdRes private val anchorId: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val descriptionRes: Int,
    @ColorInt private val descriptionColor: Int?,
    @ColorInt private val backgroundColor: Int?,
    private val duration: Long,
    private val listener: ViewStateListener?
) {
    private val handler = Handler(Looper.getMainLooper())
    private var popup: PopupWindow? = null

    /** Shows the guide after the delay, if the anchor is on screen by then. */
    fun show(delay: Long): GuideView {
        handler.postDelayed({ showNow() }, delay)
        return this
    }

    private fun showNow() {
        val anchor = activity.findViewById<View>(anchorId) ?: return
        if (activity.isFinishing || anchor.windowToken == null) return
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            backgroundColor?.let { setBackgroundColor(it) }
            addView(TextView(activity).apply { setText(titleRes) })
            addView(TextView(activity).apply {
                setText(descriptionRes)
                descriptionColor?.let { setTextColor(it) }
            })
            setOnClickListener { dismiss(0) }
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            setOnDismissListener { listener?.onViewStateChanged(content, false) }
        }
        popup = window
        window.showAsDropDown(anchor, 0, 0, Gravity.START)
        listener?.onViewStateChanged(content, true)
        if (duration > 0) handler.postDelayed({ dismiss(0) }, duration)
    }

    /** Closes the guide after the delay; with 0 it closes at once. */
    fun dismiss(delay: Long) {
        val close = {
            handler.removeCallbacksAndMessages(null)
            popup?.takeIf { it.isShowing }?.dismiss()
            popup = null
        }
        if (delay <= 0) close() else handler.postDelayed(close, delay)
    }

    class Builder(private val activity: Activity) {
        private var anchorId = View.NO_ID
        private var titleRes = 0
        private var descriptionRes = 0
        private var descriptionColor: Int? = null
        private var backgroundColor: Int? = null
        private var duration = 0L
        private var listener: ViewStateListener? = null

        /** The screen the guide belongs to (kept for the caller's bookkeeping only). */
        fun setFragmentClass(fragmentClass: Class<*>) = this

        fun setAnchorId(@IdRes id: Int) = apply { anchorId = id }

        fun setTitleRes(@StringRes res: Int) = apply { titleRes = res }

        fun setDescriptionRes(@StringRes res: Int) = apply { descriptionRes = res }

        /** The description colour as a theme attribute already resolved to a colour resource. */
        fun setDescriptionColorAttr(@ColorRes colorRes: Int) = apply { if (colorRes != 0) descriptionColor = ContextCompat.getColor(activity, colorRes) }

        fun setBackgroundColorRes(@ColorRes colorRes: Int) = apply { if (colorRes != 0) backgroundColor = ContextCompat.getColor(activity, colorRes) }

        /** The background as a theme attribute already resolved to a colour resource; wins over setBackgroundColorRes. */
        fun setBackgroundColorAttr(@ColorRes colorRes: Int) = apply { if (colorRes != 0) backgroundColor = ContextCompat.getColor(activity, colorRes) }

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun setListener(listener: ViewStateListener) = apply { this.listener = listener }

        fun build() = GuideView(activity, anchorId, titleRes, descriptionRes, descriptionColor, backgroundColor, duration, listener)
    }
}
