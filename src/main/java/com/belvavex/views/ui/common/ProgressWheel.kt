package com.belvavex.views.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Countdown wheel: a circular track, an arc of progress degrees (0 to 360, clockwise from the
 * top) and a centred text.
 */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private var mText = ""
    /**
     * The value is not clamped. Drawing treats a sweep of 360 or more as a full ring, and a
     * negative sweep runs counter-clockwise.
     */
    private var mProgress = 0
    private val mBounds = RectF()

    private val mRimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#DDDDDD")
    }
    private val mBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FDD000")
    }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#333333")
    }

    fun setText(text: String) {
        mText = text
        // The text is drawn, not held by a TextView, so it is also exposed for accessibility.
        invalidate()
    }

    /** Progress in degrees, 0 to 360. */
    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gets a 100dp wheel.
        val defaultSize = (100 * density).toInt()
        // resolveSize keeps an exact size and caps the default at an AT_MOST limit.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        val size = Math.min(width, height).toFloat()
        // If padding leaves no room, nothing is drawn.
        if (size <= 0f) return
        // The stroke is 8% of the wheel but never under 4dp. Example: a 100dp wheel at density 2
        // is 200px, giving max(8, 16) = 16px.
        val barWidth = Math.max(4 * density, size * 0.08f)
        val centerX = paddingLeft + width / 2f
        val centerY = paddingTop + height / 2f
        // Half the stroke lies outside the path, so the radius is cut by half a stroke to keep the
        // ring inside: (200 - 16) / 2 = 92px.
        val radius = (size - barWidth) / 2f
        mBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        mRimPaint.strokeWidth = barWidth
        mBarPaint.strokeWidth = barWidth
        // The grey track is drawn first so the progress bar paints over it.
        canvas.drawArc(mBounds, 0f, 360f, false, mRimPaint)
        canvas.drawArc(mBounds, -90f, mProgress.toFloat(), false, mBarPaint)

        // Text height scales with the wheel, e.g. 70px on a 200px wheel.
        mTextPaint.textSize = size * 0.35f
        // Centres the text vertically on its glyph box rather than on its baseline.
        val textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f
        canvas.drawText(mText, centerX, textY, mTextPaint)
    }
}
