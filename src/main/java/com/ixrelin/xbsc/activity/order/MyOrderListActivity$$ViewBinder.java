/*
 * Fills the activity's five view fields from its inflated layout and clears them again. bind looks
 * each view up by id through the finder, which fails with the quoted field description if a
 * required view is absent, then casts it to the field's declared type; unbind sets the same five
 * fields back to null so the activity no longer holds those views.
 */
package com.ixrelin.xbsc.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixrelin.xbsc.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView takes its target type from the assigned field, so the toolbar field needs a
        // Toolbar under this id in the layout.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tab_my_order, "field 'tabMyOrder'");
        target.tabMyOrder = finder.castView(view, R.id.tab_my_order, "field 'tabMyOrder'");
        view = finder.findRequiredView(source, R.id.tab_my_collage_order, "field 'tabMyCollageOrder'");
        target.tabMyCollageOrder = finder.castView(view, R.id.tab_my_collage_order, "field 'tabMyCollageOrder'");
        view = finder.findRequiredView(source, R.id.lv_order_list, "field 'lvOrderList'");
        target.lvOrderList = finder.castView(view, R.id.lv_order_list, "field 'lvOrderList'");
        view = finder.findRequiredView(source, R.id.lv_collage_order_list, "field 'lvCollageOrderList'");
        target.lvCollageOrderList = finder.castView(view, R.id.lv_collage_order_list, "field 'lvCollageOrderList'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tabMyOrder = null;
        target.tabMyCollageOrder = null;
        target.lvOrderList = null;
        target.lvCollageOrderList = null;
    }
}
