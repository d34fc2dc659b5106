/*
 * Draws a numeric password entry as one rounded box split into six cells, with a filled dot per
 * typed digit in place of the text. Input is limited to numbers and six characters, the cursor and
 * long press are off, and the selection is pinned to the end so digits are only added or removed
 * there. Measuring gives a fixed 44 dp height and, when the parent sets no width, 44 dp per cell.
 */
package com.ixrelin.xbsc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit payment password field: a row of six boxes with a dot for each digit typed. The text
 * itself is never drawn; getText() gives the digits.
 */
public class PasswordInputView extends EditText {

    /**
     * Number of cells and the input length limit; the drawing loops and the filter both read it.
     */
    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Cached once for the dp sizes used in measuring and drawing.
     */
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        // Only an android:background written in the layout counts; a style or theme background is
        // still dropped.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            // Without a background of its own the field shows only the boxes, not the EditText line.
            setBackground(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // At density 2 this is 6 * 44 * 2 = 528 px; otherwise the given size is taken whatever
            // the mode.
            w = (int) (LENGTH * 44 * density);
        }
        int h = (int) (44 * density);
        // resolveSize keeps 88 px at density 2 unless the parent's spec limits or fixes it.
        setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the border is not cut at the view's edges.
        float half = borderPaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);
        // Example: 528 px wide at density 2, no padding, gives left 1, right 527 and cells about
        // 87.7 px wide.
        float cell = (right - left) / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            float x = left + i * cell;
            canvas.drawLine(x, top, x, bottom, borderPaint);
        }
        // Capped at six in case text longer than the filter allows is present.
        int typed = getText() == null ? 0 : Math.min(LENGTH, getText().length());
        // An eighth of the smaller of the cell width and the box height.
        float radius = Math.min(cell, bottom - top) / 8f;
        float cy = (top + bottom) / 2f;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(left + cell * i + cell / 2f, cy, radius, dotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        int end = getText() == null ? 0 : getText().length();
        // Moving the selection calls this method again with end, end, which then reaches the
        // superclass.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
