// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves:
// a small working replacement written from this app's calls. A ListView whose rows slide sideways
// to uncover the buttons the SwipeMenuCreator made for them. With DIRECTION_LEFT a row is swiped
// to the left and the menu sits at its right end. A row opens when swiped past half of its menu's
// width; touching anything else closes it. Menu clicks report the adapter position (the data index,
// header rows not counted), the menu and the button index; returning false closes the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * Wraps the app's adapter so each row becomes a SwipeMenuLayout: the row view sits over a button
 * strip built from a new SwipeMenu for that row. On touch down the list picks the row under the
 * finger. It takes over the gesture once a mostly horizontal move passes the touch slop, then
 * drives that row's offset. setOffset clamps the offset between 0 and the menu's width, and
 * placeChildren turns it into child positions. At most one row is tracked as open, and getView
 * drops that tracking when the open row's layout is recycled for another position.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private final int touchSlop;

    private float downX;
    private float downY;
    private SwipeMenuLayout touchLayout;
    private int startOffset;
    private boolean swiping;
    private boolean swallowGesture;
    private SwipeMenuLayout openedLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeOpenedMenu();
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    private void closeOpenedMenu() {
        if (openedLayout != null) {
            openedLayout.setOffset(0);
            openedLayout = null;
        }
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private boolean shouldStartSwipe(MotionEvent ev) {
        if (touchLayout == null || touchLayout.menuWidth() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 1.5f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowGesture = false;
                touchLayout = layoutAt(downX, downY);
                startOffset = touchLayout == null ? 0 : touchLayout.getOffset();
                if (openedLayout != null && !(touchLayout == openedLayout && openedLayout.isOnMenu(downX - openedLayout.getLeft()))) {
                    // A touch outside the open menu only closes it.
                    closeOpenedMenu();
                    swallowGesture = true;
                    super.onInterceptTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowGesture) {
                    return true;
                }
                if (!swiping && shouldStartSwipe(ev)) {
                    swiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !swiping && shouldStartSwipe(ev)) {
            swiping = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping && touchLayout != null) {
            int offset = (int) (startOffset + (downX - ev.getX()) * direction);
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    touchLayout.setOffset(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    touchLayout.setOffset(offset);
                    if (touchLayout.getOffset() > touchLayout.menuWidth() / 2) {
                        if (openedLayout != null && openedLayout != touchLayout) {
                            openedLayout.setOffset(0);
                        }
                        touchLayout.setOffset(touchLayout.menuWidth());
                        openedLayout = touchLayout;
                    } else {
                        touchLayout.setOffset(0);
                        if (openedLayout == touchLayout) {
                            openedLayout = null;
                        }
                    }
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuButtonClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        }
        if (!keepOpen && layout == openedLayout) {
            closeOpenedMenu();
        }
    }

    /**
     * Wraps each row the app's adapter makes in a SwipeMenuLayout carrying that row's menu.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                View content = adapter.getView(position, layout.content, parent);
                if (content != layout.content) {
                    layout.setContent(content);
                }
            } else {
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), content, menu);
            }
            if (layout == openedLayout && layout.position != position) {
                // The open row was recycled for another item.
                openedLayout = null;
            }
            layout.position = position;
            if (layout != openedLayout) {
                layout.setOffset(0);
            }
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One row: the app's row view on top, sliding over the menu buttons beside it.
     */
    private class SwipeMenuLayout extends ViewGroup {

        View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int position;
        private int offset;

        SwipeMenuLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createButton(context, menu.getMenuItems().get(i), i));
            }
            addView(menuView);
            setContent(content);
        }

        private View createButton(Context context, SwipeMenuItem item, final int index) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            return button;
        }

        void setContent(View newContent) {
            if (content != null) {
                removeView(content);
            }
            content = newContent;
            addView(content);
        }

        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                w += item.getWidth();
            }
            return w;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int value) {
            int clamped = Math.max(0, Math.min(menuWidth(), value));
            if (clamped != offset) {
                offset = clamped;
                placeChildren();
                invalidate();
            }
        }

        /** Whether x (in this row's coordinates) falls on the uncovered menu. */
        boolean isOnMenu(float x) {
            if (offset == 0) {
                return false;
            }
            return direction == DIRECTION_LEFT ? x >= getWidth() - offset : x <= offset;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int childHeightSpec;
            if (lp != null && lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            placeChildren();
        }

        private void placeChildren() {
            int width = getWidth();
            int height = getHeight();
            int menuWidth = menuWidth();
            if (direction == DIRECTION_LEFT) {
                content.layout(-offset, 0, width - offset, height);
                menuView.layout(width - offset, 0, width - offset + menuWidth, height);
            } else {
                content.layout(offset, 0, width + offset, height);
                menuView.layout(offset - menuWidth, 0, offset, height);
            }
        }
    }
}
