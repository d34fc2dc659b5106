/*
 * Keeps a full-screen activity's content above the soft keyboard by resizing the content view's
 * first child whenever the visible window area changes. assistActivity builds an instance and
 * drops it; the layout listener it registers keeps the instance alive. Each global layout records
 * the child's first measured height once, then compares the visible frame height with the root
 * view's height to tell keyboard-up from keyboard-down. The child's layout params are edited in
 * place and a relayout is requested.
 */
package com.ixrelin.xbsc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With BaseActivity's full-screen layout flags adjustResize no longer shrinks the window when the
 * soft keyboard opens. This watches the visible area and sets the content view's height to it, so
 * input fields at the bottom stay above the keyboard.
 */
public class SoftHideKeyBoardUtil {

    /**
     * First child of android.R.id.content; when it is null the constructor returns before
     * registering anything.
     */
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Visible height at the last resize; it starts at 0, so the first positive reading always goes
     * through.
     */
    private int usableHeightPrevious;
    /**
     * The child's height at its first global layout, restored when the keyboard closes.
     */
    private int contentHeight;
    private boolean isFirst = true;
    private final int statusBarHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        // Falls back to 0 when the platform has no status_bar_height dimension.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = mChildOfContent == null ? null
                : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Captured only once, on the first layout, before any keyboard has shrunk the
                // view.
                if (isFirst) {
                    contentHeight = mChildOfContent.getHeight();
                    isFirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skips repeated layouts with no change, and readings of 0 or less before the window has a
        // visible frame.
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // A loss of more than a quarter of the root height counts as the keyboard. Example: root
        // 1920, visible 1000 gives a difference of 920, above 480, so the height becomes 1000 plus
        // the status bar height.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // The keyboard is up: fit the content into what remains visible.
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
        } else {
            // Below the threshold the saved height comes back, or MATCH_PARENT if it was never
            // positive.
            frameLayoutParams.height = contentHeight > 0 ? contentHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // Fills r with the part of the window not covered by system windows such as the keyboard.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
