package com.ixrelin.xbsc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Back-to-top button for a scrolling view. tellMe(view) is called while the view is being scrolled;
 * the button then follows the scroll until it settles, showing itself once the view is scrolled
 * down more than half a screen and hiding near the top. A click scrolls the view back to the top
 * (on top of any click listener set by the screen).
 */
public class ToTopImageView extends ImageView {

    private static final long CHECK_INTERVAL = 100;

    private View target;
    private int lastScrollY = -1;

    private final Runnable checkScroll = new Runnable() {
        @Override
        public void run() {
            if (target == null) {
                return;
            }
            int y = target.getScrollY();
            updateVisibility(y);
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public ToTopImageView(Context context) {
        this(context, null);
    }

    public ToTopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void tellMe(View view) {
        target = view;
        lastScrollY = -1;
        removeCallbacks(checkScroll);
        post(checkScroll);
    }

    public void clearCallBacks() {
        removeCallbacks(checkScroll);
    }

    private void updateVisibility(int scrollY) {
        int threshold = getResources().getDisplayMetrics().heightPixels / 2;
        setVisibility(scrollY > threshold ? VISIBLE : GONE);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (target != null) {
            if (target instanceof ScrollView) {
                ((ScrollView) target).smoothScrollTo(0, 0);
            } else {
                target.scrollTo(0, 0);
            }
        }
        removeCallbacks(checkScroll);
        setVisibility(GONE);
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(checkScroll);
        super.onDetachedFromWindow();
    }
}
