/*
 * Stand-in for com.wang.avi.Indicator, the drawable that AVLoadingIndicatorView (loading-indicator
 * view library, not served by any registry reachable here) returns from getIndicator(). Only
 * setColor(int) is called by the project; the drawable draws three dots that pulse one after the
 * other.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * In the library Indicator is abstract and each named subclass draws its own shape. This one is
 * concrete and always draws the three pulsing dots.
 */
public class Indicator extends Drawable implements Animatable {

    private static final int DOTS = 3;
    private static final long CYCLE_MS = 900;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    /** Position in the pulse cycle, 0..1. */
    private float mPhase;

    Indicator() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mAnimator.setDuration(CYCLE_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        float slot = bounds.width() / (float) DOTS;
        float maxRadius = Math.min(slot, bounds.height()) / 2f * 0.8f;
        float cy = bounds.exactCenterY();
        for (int i = 0; i < DOTS; i++) {
            // Each dot runs a third of a cycle behind the previous one, and grows then shrinks
            // between 40% and 100% of its full radius.
            float t = (mPhase + 1f - i / (float) DOTS) % 1f;
            float pulse = t < 0.5f ? t * 2f : (1f - t) * 2f;
            float radius = maxRadius * (0.4f + 0.6f * pulse);
            float cx = bounds.left + slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!mAnimator.isStarted()) mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator.isStarted()) mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
