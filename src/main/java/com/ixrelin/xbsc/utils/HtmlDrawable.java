package com.ixrelin.xbsc.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Placeholder drawable for Html.ImageGetter. It starts empty; the caller sets bitmap and the
 * bounds once the image has loaded, and from then on it draws the bitmap into its bounds.
 */
public class HtmlDrawable extends BitmapDrawable {

    public Bitmap bitmap;

    public HtmlDrawable() {
        super();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), getPaint());
        }
    }
}
