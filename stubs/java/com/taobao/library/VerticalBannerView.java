// Stand-in for the VerticalBannerView library (com.taobao.library), which no registry serves: a
// small working replacement written from this app's calls. A one-line ticker: it shows one item
// of its adapter at a time and, once start() is called, every 4 seconds slides the next item up
// into view, going round the items (only when there are at least two).
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 1000;

    private BaseBannerAdapter adapter;
    private View currentView;
    private View nextView;
    private int position;
    private boolean started;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            slideToNext();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        removeCallbacks(nextTask);
        started = false;
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        currentView = null;
        nextView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentView = adapter.getView(this);
        adapter.setItem(currentView, adapter.getItem(0));
        addItemView(currentView);
        if (adapter.getCount() > 1) {
            nextView = adapter.getView(this);
            adapter.setItem(nextView, adapter.getItem(1));
            addItemView(nextView);
        }
    }

    private void addItemView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void start() {
        if (adapter == null || adapter.getCount() < 2 || started) {
            return;
        }
        started = true;
        removeCallbacks(nextTask);
        postDelayed(nextTask, GAP);
    }

    public void stop() {
        started = false;
        removeCallbacks(nextTask);
    }

    @SuppressWarnings("unchecked")
    private void slideToNext() {
        if (!started || currentView == null || nextView == null) {
            return;
        }
        final int distance = nextView.getTop() - currentView.getTop();
        final View outgoing = currentView;
        final View incoming = nextView;
        outgoing.animate().translationY(-distance).setDuration(ANIM_DURATION).start();
        incoming.animate().translationY(-distance).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                int count = adapter.getCount();
                position = (position + 1) % count;
                // The views stay in place; the first shows the new current item again and the
                // second the one after it.
                adapter.setItem(outgoing, adapter.getItem(position));
                adapter.setItem(incoming, adapter.getItem((position + 1) % count));
                outgoing.setTranslationY(0);
                incoming.setTranslationY(0);
                if (started) {
                    postDelayed(nextTask, GAP);
                }
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every item is measured on its own (they take turns in the same place); the view is one
        // item high unless its height is fixed.
        int maxWidth = 0;
        int rowHeight = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            if (i == 0) {
                rowHeight = child.getMeasuredHeight();
            }
        }
        int w = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first item is centred vertically; the next one waits just below it, out of sight.
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        int rowHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        int top = getPaddingTop() + Math.max(0, (inner - rowHeight) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top + i * Math.max(rowHeight, inner);
            child.layout(getPaddingLeft(), childTop, getPaddingLeft() + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(nextTask);
            postDelayed(nextTask, GAP);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}
