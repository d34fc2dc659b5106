// Stand-in for a pull-to-refresh list with swipe menus (in the Android-PullToRefresh library's
// package), which no registry serves: a small working replacement written from this app's calls.
// A PullToRefreshListView whose ListView is a SwipeMenuListView; item click positions count the
// header row as in PullToRefreshListView, menu clicks report the data index.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class PullToRefreshSwipeMenuListView extends PullToRefreshListView {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
