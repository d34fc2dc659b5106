// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves: a small
// working replacement written from this app's calls. A FlowLayout of tags from a TagAdapter with
// single selection: tapping a tag selects it (checked and selected state, which the tag view's
// selectors show) and deselects the previous one, then calls the OnTagClickListener. Each tag view
// is placed in a small checkable frame whose state it takes on. A tag view with a click listener of
// its own handles its taps itself.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int selectedPosition = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library reads max_select from attrs, with a default of -1, which puts no limit on how
     * many tags can be selected. This stub ignores the attribute and always keeps at most one tag
     * selected.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selectedPosition = -1;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        if (selectedPosition >= adapter.getCount()) {
            selectedPosition = -1;
        }
        int defaultMargin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            MarginLayoutParams frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagLp;
                frameLp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            } else {
                frameLp.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            int w = tagLp != null ? tagLp.width : LayoutParams.WRAP_CONTENT;
            int h = tagLp != null ? tagLp.height : LayoutParams.WRAP_CONTENT;
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag, new FrameLayout.LayoutParams(w, h));
            frame.setChecked(i == selectedPosition);
            final int position = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(position);
                }
            };
            frame.setOnClickListener(click);
            if (!tag.hasOnClickListeners()) {
                tag.setOnClickListener(click);
            }
            addView(frame, frameLp);
        }
    }

    private void onTagTapped(int position) {
        // Tapping the tag that is already selected leaves it selected here, and the listener is
        // still called. The library's TagFlowLayout instead unchecks a checked tag when it is
        // tapped.
        if (position != selectedPosition) {
            if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
                ((TagView) getChildAt(selectedPosition)).setChecked(false);
            }
            selectedPosition = position;
            ((TagView) getChildAt(position)).setChecked(true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(getChildAt(position), position, this);
        }
    }

    /**
     * The checkable frame around one tag view.
     */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
            setSelected(checked);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
