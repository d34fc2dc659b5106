/*
 * Draws 26 letters in equal vertical slots and maps touch positions to a slot index. A press turns
 * on a light background and selects; moves select again; release or cancel clears both. The
 * listener hears a letter only when the index changes to a valid one, so sliding within one slot
 * reports once.
 */
package com.ixrelin.xbsc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports each newly touched letter to the
 * listener.
 */
public class MyLetterListView extends View {

    /**
     * Called with the letter as a one-character string.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, -1 while nothing is touched.
     */
    private int choose = -1;
    /**
     * True only between a press and its release or cancel.
     */
    private boolean showBg;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(0x22000000);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Slot height; 520 px of content gives 20 px per letter.
        float single = height / (float) LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        // Text takes 80% of a slot, capped at 12 dp; with 20 px slots at density 2 that is min(16,
        // 24) = 16.
        paint.setTextSize(Math.min(single * 0.8f, 12 * density));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF3399FF : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            float x = getWidth() / 2f;
            // Moves the baseline so the glyphs' vertical middle sits at the slot centre.
            float y = getPaddingTop() + single * i + single / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: y 130 over 520 px gives 130/520*26 = 6.5, truncated to 6, the letter G. The
        // cast truncates toward zero, so a touch just above the top gives 0, the letter A, while
        // one slot or more above gives a negative index that select ignores.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Always consumed, so the view keeps receiving the moves and the release.
        return true;
    }

    private void select(int index) {
        // Out-of-range indexes below the bar and the current letter are not reported, but the view
        // still redraws.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
    }
}
