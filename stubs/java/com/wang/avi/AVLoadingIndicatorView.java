// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry serves: a small
// working replacement written from this app's calls. Whatever indicator is named, it draws one
// spinning arc while shown. The colour is the XML attribute indicatorColor if present (any
// namespace), else blue.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String indicatorName = "BallPulseIndicator";
    private boolean shown = true;
    private final long startTime = SystemClock.uptimeMillis();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(readColor(context, attrs));
    }

    private static int readColor(Context context, AttributeSet attrs) {
        // The default colour here is blue, while the library's own default indicator colour is
        // white.
        int color = 0xFF2F9FFF;
        if (attrs == null) {
            return color;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"indicatorColor".equals(attrs.getAttributeName(i))) {
                continue;
            }
            try {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    return context.getResources().getColor(res, context.getTheme());
                }
                return Color.parseColor(attrs.getAttributeValue(i));
            } catch (RuntimeException ignored) {
                return color;
            }
        }
        return color;
    }

    public void setIndicator(String indicatorName) {
        if (indicatorName != null) {
            this.indicatorName = indicatorName;
        }
        invalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    public void hide() {
        shown = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (w - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (h - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        long elapsed = (SystemClock.uptimeMillis() - startTime) % TURN_MILLIS;
        float angle = 360f * elapsed / TURN_MILLIS;
        canvas.drawArc(oval, angle, 270f, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
