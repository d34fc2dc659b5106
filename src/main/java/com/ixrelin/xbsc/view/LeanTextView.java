/*
 * Rotates a text view's whole drawing around its centre by an angle in degrees, so the framework's
 * text layout is kept and only the canvas turns.
 */
package com.ixrelin.xbsc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn rotated by mDegrees (clockwise) around the view's centre, as on a
 * stamp.
 */
public class LeanTextView extends TextView {

    /**
     * Degrees clockwise, 0 by default; not limited to any range.
     */
    private int mDegrees;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Redraws at once so the new angle shows without another trigger.
     */
    public void setmDegrees(int mDegrees) {
        this.mDegrees = mDegrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Pivot at the view centre; a 100 by 40 view turns around (50, 20), and the restore below
        // keeps later drawing unrotated.
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
