/*
 * Fills a sine wave over the lower part of the view. The infinitely repeating linear animator only
 * invalidates, and onDraw reads its value as the phase. start uses whatever duration was set (300
 * ms by default), and detaching cancels the animator so that redraws stop.
 */
package com.tools.wifi.analyse.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A wave across the lower part of the view that keeps moving once started.
 */
public class WaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void start() {
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // As the phase runs from 0 to 1 the wave moves one full width per cycle, since the phase
        // is added to x / w inside the sine.
        float phase = (float) mAnimator.getAnimatedValue();
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 8) {
            // The baseline is at 75 % of the height with an amplitude of 8 %: for h = 200 the edge
            // runs between y = 134 and 166, sampled every 8 px.
            mPath.lineTo(x, h * 0.75f + h * 0.08f * (float) Math.sin(2 * Math.PI * ((float) x / w + phase)));
        }
        // Closing down through the bottom corners makes the filled shape the area below the wave,
        // and it also reaches x = w when w is not a multiple of 8.
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
