/*
 * Adds a clear button to an edit field as its right compound drawable, drawn in code as a grey
 * disc with a white cross. Focus changes and text changes both decide whether the button shows: it
 * shows only with focus and non-empty text. A touch released inside the button's strip empties the
 * field, and that text change then hides the button again.
 */
package com.ixrelin.xbsc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a small clear button at its right end, shown while it has focus and text; tapping
 * the button empties the field.
 */
public class ClearEditText extends EditText {

    /**
     * The single instance is also the marker that onTouchEvent compares against the current right
     * drawable.
     */
    private final Drawable clearDrawable;
    /**
     * Mirrors the last onFocusChanged value so the text watcher can check focus.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16 dp in pixels; at density 2 the button is 32 by 32.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        clearDrawable = new ClearDrawable();
        // setCompoundDrawables uses the drawable's own bounds, so they must be set before it is
        // shown.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus the visibility is left alone; onFocusChanged sets it when focus
                // returns.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The field starts without the button whatever its initial text.
        setClearIconVisible(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // Index 2 is the right drawable; the call is skipped when it already matches, and the
        // other three slots are passed back unchanged.
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, and only while the button is shown; presses and drags go to
        // the normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            // The strip between the total right padding, which includes the drawable, and the
            // plain right padding. Example: width 300, padding 10, drawable 32 and no drawable
            // padding give x from 258 to 290.
            int start = getWidth() - getTotalPaddingRight();
            int end = getWidth() - getPaddingRight();
            if (event.getX() >= start && event.getX() <= end) {
                setText("");
                // Consumed, so this release does not also move the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A grey disc with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float cx = getBounds().left + w / 2f;
            float cy = getBounds().top + h / 2f;
            // Radius fits the smaller side; for 32 by 32 bounds r is 16, the stroke 3.2 and each
            // arm reaches 7.2 from the centre.
            float r = Math.min(w, h) / 2f;
            // Fill style still lets drawLine use the stroke width set below.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(r / 5f);
            float a = r * 0.45f;
            canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
            canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Anti-aliased edges and the empty corners outside the disc are partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
