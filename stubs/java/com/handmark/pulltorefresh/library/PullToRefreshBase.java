// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry serves: a small working replacement written from this app's calls.
//
// A vertical LinearLayout holding a loading header, the refreshable view (a real ListView,
// ScrollView, GridView... made by the subclass) and a loading footer. The header and footer sit
// just outside the visible area. Dragging down while the refreshable view is at its top (or up
// while it is at its bottom) pulls the header (footer) into view; letting go once it is fully shown
// starts a refresh: it stays shown and the listener is called (OnRefreshListener.onRefresh, or
// OnRefreshListener2.onPullDownToRefresh / onPullUpToRefresh) until onRefreshComplete(). Which
// ends can be pulled follows the Mode: the XML attribute ptrMode (any namespace; disabled,
// pullFromStart, pullFromEnd, both, manualOnly or their numbers 0-4) or setMode, default BOTH.
// pullDownToRefresh() and pullUpToRefresh() start the same refreshes from code. Child views
// declared inside the element in XML go into the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Keeps the pull and refresh state in the fields below; both touch handlers share the down point
 * and the dragging flag, and a refresh in progress makes both of them ignore touches until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == PULL_FROM_END || this == BOTH;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }

        static Mode fromAttribute(String value) {
            if (value == null) {
                return null;
            }
            String v = value.trim();
            switch (v) {
                case "disabled":
                    return DISABLED;
                case "pullFromStart":
                case "pullDownFromTop":
                    return PULL_FROM_START;
                case "pullFromEnd":
                case "pullUpFromBottom":
                    return PULL_FROM_END;
                case "both":
                    return BOTH;
                case "manualOnly":
                    return MANUAL_REFRESH_ONLY;
                default:
                    try {
                        int n = v.startsWith("0x") ? Integer.parseInt(v.substring(2), 16) : Integer.parseInt(v);
                        switch (n) {
                            case 0:
                                return DISABLED;
                            case 1:
                                return PULL_FROM_START;
                            case 2:
                                return PULL_FROM_END;
                            case 3:
                                return BOTH;
                            case 4:
                                return MANUAL_REFRESH_ONLY;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    return null;
            }
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int loadingHeight;
    private final int touchSlop;
    private boolean initDone;

    /**
     * Pulling is allowed from both ends unless ptrMode or setMode says otherwise, unlike the
     * Android-PullToRefresh library, whose default mode is PULL_FROM_START.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean refreshing;
    private boolean dragging;
    private boolean pullingFromStart;
    private float initX;
    private float initY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        Mode fromXml = readMode(attrs);
        if (fromXml != null) {
            mode = fromXml;
        }

        // The labels are fixed strings set here, unlike the library, which reads its pull, release
        // and refreshing texts from its own string resources; getLoadingLayoutProxy can replace
        // them.
        header = new LoadingLayout(context, "下拉刷新", "松开立即刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载更多", "松开立即加载", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        // The view made from this element's attributes must not take over its id or visibility.
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(VISIBLE);

        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Header and footer are laid out just outside the visible area; scrolling this layout
        // uncovers them.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
        initDone = true;
    }

    /**
     * Makes the view that is refreshed, from this element's XML attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static Mode readMode(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("ptrMode".equals(attrs.getAttributeName(i))) {
                return Mode.fromAttribute(attrs.getAttributeValue(i));
            }
        }
        return null;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            this.mode = mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    /**
     * Starts a pull-down refresh from code (modes PULL_FROM_START, BOTH and MANUAL_REFRESH_ONLY).
     */
    public final void pullDownToRefresh() {
        if (!refreshing && mode.showHeaderLoadingLayout()) {
            startRefreshing(true);
        }
    }

    /**
     * Starts a pull-up (load more) refresh from code (modes PULL_FROM_END and BOTH).
     */
    public final void pullUpToRefresh() {
        if (!refreshing && mode.showFooterLoadingLayout()) {
            startRefreshing(false);
        }
    }

    /**
     * Ends the refresh in progress: the header or footer slides out of sight again.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        header.reset();
        footer.reset();
        scrollTo(0, 0);
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) header.setLastUpdatedLabel(label);
                if (includeEnd) footer.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) header.pullLabel = pullLabel;
                if (includeEnd) footer.pullLabel = pullLabel;
                header.reset();
                footer.reset();
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) header.refreshingLabel = refreshingLabel;
                if (includeEnd) footer.refreshingLabel = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) header.releaseLabel = releaseLabel;
                if (includeEnd) footer.releaseLabel = releaseLabel;
            }
        };
    }

    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        dragging = false;
        pullingFromStart = fromStart;
        if (fromStart) {
            header.refreshing();
            scrollTo(0, -loadingHeight);
        } else {
            footer.refreshing();
            scrollTo(0, loadingHeight);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * One readiness check based on canScrollVertically serves every subclass here, unlike the
     * library, where each subclass must implement its own check.
     */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    /**
     * Decides, for a move from the down point, whether a pull begins and from which end.
     */
    private boolean checkStartDrag(float x, float y) {
        float dy = y - initY;
        float dx = x - initX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mode.permitsPullToRefresh() && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            pullingFromStart = true;
            dragging = true;
        } else if (dy < 0 && mode.permitsPullToRefresh() && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
            pullingFromStart = false;
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullToRefresh() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initX = ev.getX();
                initY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullToRefresh() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initX = ev.getX();
                initY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkStartDrag(ev.getX(), ev.getY())) {
                    return true;
                }
                int distance = pullDistance(ev.getY());
                if (pullingFromStart) {
                    header.pulled(distance >= loadingHeight);
                    scrollTo(0, -distance);
                } else {
                    footer.pulled(distance >= loadingHeight);
                    scrollTo(0, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance(ev.getY()) >= loadingHeight) {
                        startRefreshing(pullingFromStart);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private int pullDistance(float y) {
        float d = pullingFromStart ? y - initY : initY - y;
        return (int) Math.max(0, Math.min(loadingHeight, d / FRICTION));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!initDone) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /**
     * The header or footer: a spinner and a label (plus an optional last-updated line).
     */
    private static class LoadingLayout extends LinearLayout {
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;
        private final ProgressBar progress;
        private final TextView label;
        private final TextView subLabel;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pullLabel = pull;
            this.releaseLabel = release;
            this.refreshingLabel = refreshing;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setIndeterminate(true);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            LayoutParams plp = new LayoutParams(size, size);
            plp.rightMargin = size / 2;
            addView(progress, plp);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(0xFF666666);
            texts.addView(label);
            subLabel = new TextView(context);
            subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subLabel.setTextColor(0xFF999999);
            subLabel.setVisibility(GONE);
            texts.addView(subLabel);
            addView(texts);
            reset();
        }

        void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }

        void reset() {
            progress.setVisibility(GONE);
            label.setText(pullLabel);
        }

        void pulled(boolean farEnough) {
            progress.setVisibility(GONE);
            label.setText(farEnough ? releaseLabel : pullLabel);
        }

        void refreshing() {
            progress.setVisibility(VISIBLE);
            label.setText(refreshingLabel);
        }
    }
}
