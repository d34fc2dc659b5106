/*
 * Draws a line chart onto the view's canvas from three inputs: x labels, y scale values and a list
 * of series. Each setter stores its input, replacing null with an empty value, and calls
 * invalidate so that onDraw runs again. onDraw first measures the y labels to find the plot
 * rectangle, then maps every value linearly between the first and last y scale value. It draws the
 * grid and y labels, then the axes and x labels, and finally each series as a path with a dot at
 * every point.
 */
package com.ixrelin.xbsc.activity.guoyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple line chart: labels along x (setDateX), a value scale along y (setDateY, ascending,
 * the last value is the top), and one line per float[] of setData, one value per x label.
 */
public class BaseFundChartView extends View {

    /**
     * Series n takes color n % 3, so a fourth series reuses the first color.
     */
    private static final int[] LINE_COLORS = {Color.parseColor("#FF6600"), Color.parseColor("#3F51B5"), Color.parseColor("#4CAF50")};

    /**
     * The three inputs are never null after a setter runs, so onDraw can loop over them without
     * null checks.
     */
    private String[] dateX = new String[0];
    private float[] dateY = new float[0];
    private List<float[]> data = new ArrayList<float[]>();

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseFundChartView(Context context) {
        this(context, null);
    }

    public BaseFundChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFundChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and converted to pixels; at density 2 the axis stroke is 3 px and
        // the text is 20 px.
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#666666"));
        axisPaint.setStrokeWidth(1.5f * density);
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        gridPaint.setStrokeWidth(1f * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(10f * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * density);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setDateX(String[] dateX) {
        // The caller's array is kept as is, so changes the caller makes to it later show on the
        // next redraw.
        this.dateX = dateX == null ? new String[0] : dateX;
        invalidate();
    }

    public void setDateY(float[] dateY) {
        this.dateY = dateY == null ? new float[0] : dateY;
        invalidate();
    }

    public void setData(List<float[]> data) {
        this.data = data == null ? new ArrayList<float[]>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textHeight = textPaint.getTextSize();
        float maxLabelWidth = 0;
        for (float y : dateY) {
            maxLabelWidth = Math.max(maxLabelWidth, textPaint.measureText(label(y)));
        }
        // The left edge leaves room for the widest y label plus a 6 dp gap. The bottom edge below
        // leaves one text row for the x labels.
        float left = getPaddingLeft() + maxLabelWidth + 6 * density;
        float right = getWidth() - getPaddingRight() - 10 * density;
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight - 6 * density;
        // When padding and labels leave no room, nothing is drawn, not even the axes.
        if (right <= left || bottom <= top) {
            return;
        }

        // The scale runs from the first to the last dateY value, or from 0 to 1 when dateY is
        // empty.
        float yMin = dateY.length > 0 ? dateY[0] : 0;
        float yMax = dateY.length > 0 ? dateY[dateY.length - 1] : 1;
        // This forces a span of 1 when the last value is not above the first, so the divisions
        // below never divide by zero.
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        // y scale with grid lines
        for (float y : dateY) {
            // Example: with dateY {0, 5, 10}, top 20 and bottom 200, the value 5 maps to 200 - 0.5
            // * 180 = 110.
            float py = bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
            canvas.drawLine(left, py, right, py, gridPaint);
            String text = label(y);
            // The label is right-aligned 4 dp left of the axis, and it is shifted down by a third
            // of the text size so it sits roughly centered on its grid line.
            canvas.drawText(text, left - 4 * density - textPaint.measureText(text), py + textHeight / 3, textPaint);
        }
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);

        // x labels
        int count = dateX.length;
        // With a single x label the step is 0, so that label sits at the left edge.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            String text = dateX[i] == null ? "" : dateX[i];
            float px = left + i * step;
            canvas.drawText(text, px - textPaint.measureText(text) / 2, bottom + textHeight + 4 * density, textPaint);
        }

        // lines
        for (int n = 0; n < data.size(); n++) {
            float[] values = data.get(n);
            if (values == null) {
                continue;
            }
            int color = LINE_COLORS[n % LINE_COLORS.length];
            linePaint.setColor(color);
            pointPaint.setColor(color);
            Path path = new Path();
            // A series is cut to the number of x labels. With no labels, all of its values are
            // used and spread evenly across the width (next line).
            int points = count > 0 ? Math.min(values.length, count) : values.length;
            float pointStep = count > 1 ? step : (points > 1 ? (right - left) / (points - 1) : 0);
            for (int i = 0; i < points; i++) {
                // Values outside the scale are clamped, so they are drawn on the top or bottom
                // edge instead of outside the plot.
                float v = Math.max(yMin, Math.min(yMax, values[i]));
                float px = left + i * pointStep;
                float py = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                canvas.drawCircle(px, py, 2.5f * density, pointPaint);
            }
            // The line is drawn after the dots, so it runs over them.
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Whole numbers print without decimals (3.0 gives "3"), and other values print with two
     * decimals (2.5 gives "2.50").
     */
    private static String label(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format("%.2f", value);
    }
}
