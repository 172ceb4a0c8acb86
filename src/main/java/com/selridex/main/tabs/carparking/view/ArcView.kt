/*
 * Custom view that draws a half-circle gauge: a grey track along the top half of an oval with a
 * coloured arc over it. setProgress converts a value/max ratio into a sweep of 0–180 degrees and
 * redraws. Before setProgress is called, only a neutral-coloured track is drawn.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R

class ArcView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val colorTrack = ContextCompat.getColor(context, R.color.lightGray)
    private val colorNeutral = ContextCompat.getColor(context, R.color.light_grey)
    private val colorLow = ContextCompat.getColor(context, R.color.occupancyLow)
    private val colorMedium = ContextCompat.getColor(context, R.color.occupancyMedium)
    private val colorHigh = ContextCompat.getColor(context, R.color.occupancyHigh)
    /**
     * Raw pixels, not dp, unlike padding.
     */
    private var strokeWidth = 20f
    private val padding = dpToPx(20f)

    private val arcPaint = Paint()
    private val trackPaint = Paint()

    private lateinit var rectForArc: RectF

    /**
     * Stays null until setProgress runs, which tells onDraw to draw only the neutral track.
     */
    private var angle: Float? = null
    private var arcColor: Int? = null

    private fun drawAll(canvas: Canvas) {
        drawTrack(canvas, colorTrack)
        drawProgress(canvas)
    }

    private fun drawTrack(canvas: Canvas, color: Int) {
        trackPaint.setColor(color)
        // Starts at -180° (left) and sweeps 180° clockwise over the top to the right, so only the
        // upper half of the oval is drawn.
        canvas.drawArc(rectForArc, -180f, 180f, false, trackPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        angle?.let {
            // The colour depends on the sweep: max 100 and value 20 give 36°, which picks
            // colorHigh, while value 50 gives 90°, which picks colorLow.
            arcColor = when {
                it < 45 -> colorHigh
                it < 90 -> colorMedium
                else -> colorLow
            }
            arcPaint.setColor(arcColor!!)
            canvas.drawArc(rectForArc, -180f, it, false, arcPaint)
        }
    }

    fun setProgress(max: Int, value: Int) {
        // Integer maths happens before the float conversion: value 50 and max 200 give 9000/200 =
        // 45, so any fraction is dropped.
        angle = (value.times(180).div(max)).toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (angle == null) drawTrack(canvas, colorNeutral)
        else {
            drawAll(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        // The oval is twice the view height, so its upper half fills the view; the top sits at
        // half the padding to leave room for the stroke.
        rectForArc = RectF(padding, 1 / 2f * padding, viewWidth - padding, 2 * viewHeight - padding)
    }

    private fun dpToPx(dp: Float): Float {
        val density: Float = context.resources.displayMetrics.density
        return dp * density
    }

    init {

        with(arcPaint) {
            isAntiAlias = true
            // The label is needed because inside with(arcPaint) a bare strokeWidth would mean the
            // Paint's own field.
            strokeWidth = this@ArcView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }

        with(trackPaint) {
            isAntiAlias = true
            color = colorTrack
            strokeWidth = this@ArcView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }
}
