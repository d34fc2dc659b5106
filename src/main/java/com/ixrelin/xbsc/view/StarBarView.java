/*
 * Shows a rating from 0 to 5 as five stars built as paths, with each star's filled part clipped to
 * the rating's fraction for that star. Touches map the x position to a whole star count from 1 to
 * 5, and on release they call the base performClick directly so the step-up in this class's
 * performClick applies only to clicks that do not come from a touch. Measuring asks for 14 dp
 * stars with 4 dp gaps; drawing and touch both use starSize, which fits the stars into the actual
 * size.
 */
package com.ixrelin.xbsc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5 (partly filled stars for fractions). Unless it
 * is set as an indicator, touching or sliding over it sets a whole-star rating from 1 to 5, and a
 * click that does not come from a touch (keyboard, accessibility) raises the rating by one star,
 * wrapping from 5 back to 1. Display-only stars (in list rows) are marked in XML with the
 * framework attribute android:isIndicator="true", or in code with setIsIndicator(true).
 */
public class StarBarView extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FULL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Kept between 0 and 5 by setStarRating.
     */
    private float starRating;
    /**
     * Read from android:isIndicator in the constructor, and from setIsIndicator afterwards.
     */
    private boolean isIndicator;
    private final float density;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            isIndicator = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "isIndicator", false);
        }
    }

    public void setStarRating(float rating) {
        // NaN would pass through min and max, so it becomes 0 first.
        if (Float.isNaN(rating)) {
            rating = 0;
        }
        starRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getStarRating() {
        return starRating;
    }

    public void setIsIndicator(boolean indicator) {
        this.isIndicator = indicator;
    }

    private float gap() {
        return 4 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2: five 28 px stars and four 8 px gaps make 172 px, plus padding.
        int starSize = (int) (14 * density);
        int w = getPaddingLeft() + getPaddingRight() + (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * gap());
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Width share per star after the gaps; the smaller of this and the height wins, and a
        // negative result becomes 0.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * gap()) / STAR_COUNT;
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Centres the row of stars vertically within the padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, top, size);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(star, paint);
            // Part of star i to fill; for rating 3.5, star 3 gets 0.5 and the clip below shows its
            // left half in the full colour.
            float fill = Math.max(0, Math.min(1, starRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_FULL);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        // Outer points reach 0.5 of the size above the centre but only about 0.405 below it, so a
        // 5% shift down balances the star in its box.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten vertices 36 degrees apart from the top, alternating outer and inner radius, where
        // the inner radius is 40% of the outer.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Indicator or disabled stars get the default touch handling.
        if (isIndicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size > 0) {
                    float x = event.getX() - getPaddingLeft();
                    // Example: 28 px stars with 8 px gaps make a 36 px step; x 40 gives ceil(1.11)
                    // = 2 stars, and x 0 or less is raised to 1.
                    int stars = (int) Math.ceil(x / (size + gap()));
                    setStarRating(Math.max(1, Math.min(STAR_COUNT, stars)));
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    // Keeps a scrolling parent from taking over a slide across the stars.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Skips this class's performClick, so releasing a touch does not also add one
                    // star.
                    super.performClick();
                }
                return true;
            default:
                // Other actions, cancel among them, are consumed without a change.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        if (!isIndicator && isEnabled()) {
            // Goes from the whole stars: 2.5 becomes 3, and 5 wraps to 1.
            int stars = (int) Math.floor(starRating);
            setStarRating(stars >= STAR_COUNT ? 1 : stars + 1);
        }
        return super.performClick();
    }
}
