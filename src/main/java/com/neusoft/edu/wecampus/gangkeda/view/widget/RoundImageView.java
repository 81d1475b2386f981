/*
 * Draws the image clipped to a rounded rectangle covering the whole view. The corner radius of 4
 * dp is converted to pixels once in the constructor.
 */
package com.neusoft.edu.wecampus.gangkeda.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角显示的ImageView
 */
public class RoundImageView extends AppCompatImageView {
    // 圆角半径(dp)
    private static final float RADIUS_DP = 4;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels; at density 3 the radius is 12 px.
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The rectangle is rebuilt on every draw from the current size, so resizing is handled.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
